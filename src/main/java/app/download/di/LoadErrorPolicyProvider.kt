/*
 * Koin definition function that returns the FileDataSource.Factory built by
 * createFileDataSourceFactory, ignoring the scope and parameters.
 */
package app.download.di

import com.google.android.exoplayer2.upstream.FileDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadErrorPolicyProvider:
    Function2<Scope, DefinitionParameters, FileDataSource.Factory> {

    override fun invoke(scope: Scope, params: DefinitionParameters): FileDataSource.Factory {
        // Nothing is taken from the scope, so this definition has no dependencies to resolve.
        return createFileDataSourceFactory()
    }
}
