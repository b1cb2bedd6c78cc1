/*
 * Wraps the Android context supplied to Koin in a ContextHelper single; androidContext throws if
 * Koin was started without a context.
 */
package com.weldaza.fma.di

import com.weldaza.fma.common.android.ContextHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContextDefinition : (Scope, DefinitionParameters) -> ContextHelper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContextHelper =
        ContextHelper(scope.androidContext())
}
