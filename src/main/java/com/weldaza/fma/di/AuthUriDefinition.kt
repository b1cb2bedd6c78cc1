/*
 * Converts the configured auth string to an Android Uri via toUri; as a single under
 * authBaseUrlKey, it is computed once on first use.
 */
package com.weldaza.fma.di

import android.net.Uri
import androidx.core.net.toUri
import com.weldaza.fma.remote.client.ConnectConfigProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthUriDefinition : (Scope, DefinitionParameters) -> Uri {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Uri =
        scope.get<ConnectConfigProvider>().config.auth.toUri()
}
