package app.download.di

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.a0
import com.google.android.exoplayer2.trackselection.i_2
import com.google.android.exoplayer2.y0.b
import h.c.c.j.a
import h.c.c.m.c

internal object ExoPlayerProvider : (c, a) -> a0 {

    override fun invoke(scopeReceiver: c, parametersHolder: a): a0 =
        scopeReceiver.i<SimpleExoPlayer.b>(SimpleExoPlayer.b::class, null, null)
            .createExoPlayer(
                trackSelector = scopeReceiver.i<i_2>(i_2::class, null, null),
                eventListener = scopeReceiver.i<b>(
                    b::class,
                    eventLoggerQualifier,
                    null
                )
            )
}
