package com.weldaza.fma.di

import com.weldaza.fma.core.feature.deeplink.domain.DeepLinks
import com.weldaza.fma.core.feature.deeplink.data.AppDeepLinks
import h.c.c.j.a
import h.c.c.m.c

internal object DefaultProviderDefinition : (c, a) -> DeepLinks {
    override fun invoke(scope: c, ph: a): DeepLinks = AppDeepLinks()
}
