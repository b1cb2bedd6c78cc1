/*
 * Binds DeepLinks to a new AppDeepLinks per invocation, which needs nothing from the scope and
 * ignores definition parameters.
 */
package com.weldaza.fma.di

import com.weldaza.fma.core.feature.deeplink.domain.DeepLinks
import com.weldaza.fma.core.feature.deeplink.data.AppDeepLinks
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DefaultProviderDefinition : (Scope, DefinitionParameters) -> DeepLinks {
    override fun invoke(scope: Scope, ph: DefinitionParameters): DeepLinks = AppDeepLinks()
}
