package app.download.di

import com.google.android.exoplayer2.upstream.e0
import h.c.c.j.a
import h.c.c.m.c

internal object TransferListenerProvider:
    Function2<c, a, e0> {

    override fun invoke(scope: c, params: a): e0 {
        val context = h.c.a.b.b.b.b(scope)
        return createTransferListener(context)
    }
}
