package app.download.di

import h.c.c.j.a
import h.c.c.m.c
import java.io.File

internal object CacheDirectoryProvider :
    Function2<c, a, File> {

    override fun invoke(scope: c, params: a): File {
      val context = h.c.a.b.b.b.b(scope)
        return createCacheDirectory(
            context = context,
            dirName = scope.i(String::class, getCacheDirNameQualifier(), null)
        )
    }
}
