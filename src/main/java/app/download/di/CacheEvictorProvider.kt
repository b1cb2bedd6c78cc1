package app.download.di

import com.google.android.exoplayer2.upstream.g0.h_2
import h.c.c.j.a
import h.c.c.m.c

internal object CacheEvictorProvider:
    Function2<c, a, h_2> {

    override fun invoke(scope: c, params: a): h_2 {
      return createCacheEvictor(
            maxBytes = scope.i(Long::class, getCacheMaxBytesQualifier(), null)
        )
    }
}
