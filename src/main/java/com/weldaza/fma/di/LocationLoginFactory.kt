package com.weldaza.fma.di

import com.weldaza.fma.feature.location.interactor.GetLocations
import com.weldaza.fma.feature.login.LocationLoginHandler

internal object LocationLoginFactory : (h.c.c.m.c, h.c.c.j.a) -> LocationLoginHandler {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a) = LocationLoginHandler(
        getLocations = scope.i(GetLocations::class, null, null)
    )
}
