package com.weldaza.fma.di

import com.weldaza.fma.data.remote.visits.CountryProvinceService
import com.weldaza.fma.feature.login.interactor.GetWorldRegions

internal object LoginDataSourceFactory : (h.c.c.m.c, h.c.c.j.a) -> GetWorldRegions {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a) = GetWorldRegions(
        countryProvince = scope.i(CountryProvinceService::class, null, null)
    )
}
