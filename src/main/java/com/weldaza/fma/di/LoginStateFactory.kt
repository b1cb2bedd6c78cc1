package com.weldaza.fma.di

import com.weldaza.fma.feature.login.interactor.LoginValidator

internal object LoginStateFactory : (h.c.c.m.c, h.c.c.j.a) -> LoginValidator {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a) = LoginValidator()
}
