package app.download.di

import h.c.c.j.a
import h.c.c.m.c

internal object DownloadsDirectoryProvider:
    Function2<c, a, String> {

    override fun invoke(scope: c, params: a): String {
        return "downloads"
    }
}
