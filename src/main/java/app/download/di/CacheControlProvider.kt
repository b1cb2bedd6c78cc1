package app.download.di

import h.c.c.j.a
import h.c.c.m.c
import okhttp3.CacheControl

internal object CacheControlProvider :
    Function2<c, a, CacheControl> {

    override fun invoke(scope: c, params: a): CacheControl {
        return createCacheControl()
    }
}
