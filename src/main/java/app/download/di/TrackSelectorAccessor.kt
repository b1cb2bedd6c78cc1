package app.download.di

import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.i_2
import h.c.c.j.a
import h.c.c.m.c

internal object TrackSelectorAccessor:
    Function2<c, a, i_2> {

    override fun invoke(scope: c, params: a): i_2 {
        return scope.i(MappingTrackSelector::class, null, null)
    }
}
