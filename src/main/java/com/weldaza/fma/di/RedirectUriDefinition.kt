/*
 * Provides a fixed custom-scheme redirect Uri as a single under authRedirectUriKey; it is
 * hard-coded rather than read from the connect config.
 */
package com.weldaza.fma.di

import android.net.Uri
import androidx.core.net.toUri
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RedirectUriDefinition : (Scope, DefinitionParameters) -> Uri {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Uri =
        "com.example.brandedapp://authorize".toUri()
}
