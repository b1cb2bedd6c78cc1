package app.download.di

import h.c.c.j.a
import h.c.c.m.c

internal object TrackSelectionFactoryProvider:
    Function2<c, a, com.google.android.exoplayer2.trackselection.c.c_2> {

    override fun invoke(scope: c, params: a): com.google.android.exoplayer2.trackselection.c.c_2 {
        val context = h.c.a.b.b.b.b(scope)
        return createBandwidthMeter(context)
    }
}
