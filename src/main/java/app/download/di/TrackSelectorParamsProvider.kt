package app.download.di

import com.google.android.exoplayer2.trackselection.f_2
import h.c.c.j.a
import h.c.c.m.c

internal object TrackSelectorParamsProvider:
    Function2<c, a, f_2.b> {

    override fun invoke(scope: c, params: a): f_2.b {
        return createTrackSelectorParameters()
    }
}
