package app.download.di

import com.google.android.exoplayer2.upstream.g0.h_2
import h.c.c.j.a
import h.c.c.m.c
import java.io.File

internal object CacheProvider:
    Function2<c, a, com.google.android.exoplayer2.upstream.g0.c> {

    override fun invoke(scope: c, params: a): com.google.android.exoplayer2.upstream.g0.c {
        return createCache(
            databaseProvider = scope.i(com.google.android.exoplayer2.a1.b::class, null, null),
            cacheEvictor = scope.i(h_2::class, null, null),
            downloadDirectory = scope.i(File::class, getDownloadDirFileQualifier(), null)
        )
    }
}
