package app.download.di

import h.c.c.j.a
import h.c.c.m.c

internal object CacheSizeLimitProvider:
    Function2<c, a, Long> {

    override fun invoke(scope: c, params: a): Long {
        return 100 * 1024 * 1024L
    }
}
