package com.weldaza.fma.feature.splash

import androidx.activity.ComponentActivity

class SplashActivityScopeFactory(private val activity: ComponentActivity) : () -> h.c.b.a.a
{
    override fun invoke(): h.c.b.a.a = kotlin.run {
        h.c.b.a.a.c.a(activity, activity)
    }
}
