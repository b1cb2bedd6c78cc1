/*
 * Koin definition function that builds a String with createUserAgent from the Android context and
 * the String bound under appNameQualifier.
 */
package app.download.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DatabaseNameProvider :
    Function2<Scope, DefinitionParameters, String> {

    override fun invoke(scope: Scope, params: DefinitionParameters): String {
        // Koin's androidContext throws if Koin was started without an Android context, so this
        // needs that context to be registered first.
        val context = scope.androidContext()
        // Resolves the String by type and appNameQualifier with no parameters; Koin throws if no
        // definition matches.
        return createUserAgent(
            context = context,
            appName = scope.get(String::class, appNameQualifier, null)
        )
    }
}
