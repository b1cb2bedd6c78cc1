/*
 * Builds a Koin ViewModelOwner from the activity, passing that same activity for both arguments on
 * every call.
 */
package com.weldaza.fma.feature.splash

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

class SplashActivityScopeFactory(private val activity: ComponentActivity) : () -> ViewModelOwner
{
    override fun invoke(): ViewModelOwner = kotlin.run {
        ViewModelOwner.from(activity, activity)
    }
}
