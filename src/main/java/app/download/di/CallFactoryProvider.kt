package app.download.di

import h.c.c.j.a
import h.c.c.m.c
import okhttp3.Call
import okhttp3.OkHttpClient

internal object CallFactoryProvider :
    Function2<c, a, Call.Factory> {

    override fun invoke(scope: c, params: a): Call.Factory {
        return createCallFactory(scope.i(OkHttpClient.Builder::class, getBaseClientQualifier(), null))
    }
}
