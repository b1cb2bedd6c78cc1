package com.weldaza.fma.di

import android.content.SharedPreferences
import com.weldaza.fma.preferences.api.FtuState
import com.weldaza.fma.preferences.impl.FtuPreferences
import h.c.c.j.a
import h.c.c.m.c

internal object PreferencesRepositoryDefinition : (c, a) -> FtuState {
    override fun invoke(scope: c, ph: a): FtuState =
        FtuPreferences(scope.i<SharedPreferences>(SharedPreferences::class, ServiceModule.preferences(), null))
}
