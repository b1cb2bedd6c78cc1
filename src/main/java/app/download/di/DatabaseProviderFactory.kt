package app.download.di

import h.c.c.j.a
import h.c.c.m.c

internal object DatabaseProviderFactory:
    Function2<c, a, com.google.android.exoplayer2.a1.b> {

    override fun invoke(scope: c, params: a): com.google.android.exoplayer2.a1.b {
        val context = h.c.a.b.b.b.b(scope)
        return createDatabaseProvider(context)
    }
}
