/*
 * Returns the fixed directory name "downloads" as a String definition, no matter what scope or
 * parameters are passed.
 */
package app.download.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DownloadsDirectoryProvider:
    Function2<Scope, DefinitionParameters, String> {

    override fun invoke(scope: Scope, params: DefinitionParameters): String {
        return "downloads"
    }
}
