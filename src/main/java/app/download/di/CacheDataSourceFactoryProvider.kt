package app.download.di

import com.google.android.exoplayer2.upstream.e0
import com.google.android.exoplayer2.upstream.x
import h.c.c.j.a
import h.c.c.m.c
import okhttp3.CacheControl
import okhttp3.Call

internal object CacheDataSourceFactoryProvider :
    Function2<c, a, x.b> {

    override fun invoke(scope: c, params: a): x.b {
        return createHttpDataSourceFactory(
            callFactory = scope.i(Call.Factory::class, getOkHttpClientQualifier(), null),
            userAgent = scope.i(String::class, getUserAgentQualifier(), null),
            transferListener = scope.i(e0::class, null, null),
            cacheControl = scope.i(CacheControl::class, null, null)
        )
    }
}
