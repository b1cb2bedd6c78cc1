package com.weldaza.fma.di

import app.api.service.ApiClient

internal object EmptyResultFactory : Function2<h.c.c.m.c, h.c.c.j.a, ApiClient> {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a): ApiClient = ApiClient.getInstance()
}
