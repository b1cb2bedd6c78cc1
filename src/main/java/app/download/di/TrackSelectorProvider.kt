package app.download.di

import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.y0.b
import h.c.c.j.a
import h.c.c.m.c

internal object TrackSelectorProvider : (c, a) -> b {

    override fun invoke(scopeReceiver: c, parametersHolder: a): b =
        scopeReceiver.i<MappingTrackSelector>(MappingTrackSelector::class, null, null)
            .createTrackSelector()
}
