package app.download.di

import com.google.android.exoplayer2.v0
import h.c.a.b.b.androidContext
import h.c.c.j.a
import h.c.c.m.c

internal object RenderersFactoryProvider : (c, a) -> v0 {

    override fun invoke(scopeReceiver: c, parametersHolder: a): v0 =
        scopeReceiver.androidContext()
            .createRenderersFactory()

}
