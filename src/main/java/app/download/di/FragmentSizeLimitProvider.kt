package app.download.di

import h.c.c.j.a
import h.c.c.m.c

internal object FragmentSizeLimitProvider:
    Function2<c, a, Long> {

    override fun invoke(scope: c, params: a): Long {
        return 5 * 1024 * 1024L
    }
}
