package app.download.di

import com.google.android.exoplayer2.upstream.m
import com.google.android.exoplayer2.upstream.x
import h.c.c.j.a
import h.c.c.m.c

internal object DataSourceFactoryProvider:
    Function2<c, a, m.a> {

    override fun invoke(scope: c, params: a): m.a {
      val context = h.c.a.b.b.b.b(scope)
      return createDataSourceFactory(
            context = context,
            cacheDataSourceFactory = scope.i(x.b::class, null, null)
        )
    }
}
