package app.download.di

import com.google.android.exoplayer2.upstream.g0.g_2
import com.google.android.exoplayer2.upstream.m
import com.google.android.exoplayer2.upstream.t
import com.google.android.exoplayer2.upstream.v
import h.c.c.j.a
import h.c.c.k.d
import h.c.c.m.c

internal object CacheDataSourceProvider :
    Function2<c, a, g_2> {

    override fun invoke(scope: c, params: a): g_2 {
        return createCacheDataSource(
            cache = scope.i(com.google.android.exoplayer2.upstream.g0.c::class, null, null),
            upstreamFactory = scope.i(m.a::class, d(t::class), null),
            loadErrorPolicy = scope.i(v.a::class, d(v.a::class), null),
            cacheSinkFactory = scope.i(com.google.android.exoplayer2.upstream.g0.e_2::class, null, null)
        )
    }
}
