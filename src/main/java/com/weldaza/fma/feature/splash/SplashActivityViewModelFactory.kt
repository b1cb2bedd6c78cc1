package com.weldaza.fma.feature.splash

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

class SplashActivityViewModelFactory(
    private val activity: ComponentActivity, private val qualifier: h.c.c.k.a?,
    private val state: (() -> Bundle)?,
    private val owner: () -> h.c.b.a.a,
    private val parameters: (() -> Nothing)?
) : () -> ViewModel
{
    override fun invoke(): ViewModel = kotlin.run {
        h.c.b.a.e.a.a.a(activity, qualifier, state, owner, SplashViewModel::class, parameters)
    }
}
