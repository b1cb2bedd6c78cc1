package app.download.di

import h.c.c.j.a
import h.c.c.m.c

internal object DatabaseNameProvider :
    Function2<c, a, String> {

    override fun invoke(scope: c, params: a): String {
        val context = h.c.a.b.b.b.b(scope)
        return createDatabaseName(
            context = context,
            appName = scope.i(String::class, getAppNameQualifier(), null)
        )
    }
}
