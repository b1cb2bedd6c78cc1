package app.download.di

import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.f_2
import h.c.c.j.a
import h.c.c.m.c

internal object TrackSelectorProvider2:
    Function2<c, a, MappingTrackSelector> {

    override fun invoke(scope: c, params: a): MappingTrackSelector {
        return createTrackSelector(
            parametersBuilder = scope.i(f_2.b::class, null, null),
            bandwidthMeter = scope.i(com.google.android.exoplayer2.trackselection.c.c_2::class, null, null)
        )
    }
}
