package app.download.di

import android.os.Looper
import h.c.c.j.a
import h.c.c.m.c

internal object MainLooperProvider:
    Function2<c, a, Looper> {

    override fun invoke(scope: c, params: a): Looper {
        return Looper.getMainLooper()
    }
}
