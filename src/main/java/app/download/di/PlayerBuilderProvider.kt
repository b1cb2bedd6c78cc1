package app.download.di

import android.os.Looper
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.i_2
import com.google.android.exoplayer2.v0
import h.c.a.b.b.androidContext
import h.c.c.j.a
import h.c.c.m.c

internal object PlayerBuilderProvider : (c, a) -> SimpleExoPlayer.b {

    override fun invoke(scopeReceiver: c, parametersHolder: a): SimpleExoPlayer.b =
        scopeReceiver.androidContext().createPlayerBuilder(
            mainLooper = scopeReceiver.i<Looper>(Looper::class, null, null),
            renderersFactory = scopeReceiver.i<v0>(v0::class, null, null),
            trackSelector = scopeReceiver.i<i_2>(i_2::class, null, null)
        )
}
