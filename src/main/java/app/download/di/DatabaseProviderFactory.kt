/*
 * Creates the DatabaseProvider that CacheProvider resolves. Only the Android context is passed to
 * createDatabaseProvider.
 */
package app.download.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DatabaseProviderFactory:
    Function2<Scope, DefinitionParameters, com.google.android.exoplayer2.database.DatabaseProvider> {

    override fun invoke(scope: Scope, params: DefinitionParameters): com.google.android.exoplayer2.database.DatabaseProvider {
        // Definition parameters are ignored; the context comes from Koin's Android setup.
        val context = scope.androidContext()
        return createDatabaseProvider(context)
    }
}
