package app.download.di

import com.google.android.exoplayer2.upstream.v
import h.c.c.j.a
import h.c.c.m.c

internal object LoadErrorPolicyProvider:
    Function2<c, a, v.a> {

    override fun invoke(scope: c, params: a): v.a {
        return createLoadErrorPolicy()
    }
}
