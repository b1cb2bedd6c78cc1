package app.download.di

import h.c.c.j.a
import h.c.c.m.c

internal object CacheSinkFactoryProvider :
    Function2<c, a, com.google.android.exoplayer2.upstream.g0.e_2> {

    override fun invoke(scope: c, params: a): com.google.android.exoplayer2.upstream.g0.e_2 {
        return createCacheSinkFactory(
            cache = scope.i(com.google.android.exoplayer2.upstream.g0.c::class, null, null),
            fragmentSizeLimit = scope.i(Long::class, getCacheFragmentSizeQualifier(), null)
        )
    }
}
