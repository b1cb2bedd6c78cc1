/*
 * Binds FtuState to an FtuPreferences built on the SharedPreferences resolved under the
 * ServiceModule.preferences() qualifier, so an unqualified SharedPreferences binding is not used
 * here.
 */
package com.weldaza.fma.di

import android.content.SharedPreferences
import com.weldaza.fma.preferences.api.FtuState
import com.weldaza.fma.preferences.impl.FtuPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PreferencesRepositoryDefinition : (Scope, DefinitionParameters) -> FtuState {
    override fun invoke(scope: Scope, ph: DefinitionParameters): FtuState =
        FtuPreferences(scope.get<SharedPreferences>(SharedPreferences::class, ServiceModule.preferences(), null))
}
