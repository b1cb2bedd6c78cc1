/*
 * Resolves the on-disk cache directory through createCacheDirectory. It uses the Android context
 * and a directory name stored under cacheDirNameQualifier.
 */
package app.download.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import java.io.File

internal object CacheDirectoryProvider :
    Function2<Scope, DefinitionParameters, File> {

    override fun invoke(scope: Scope, params: DefinitionParameters): File {
      // androidContext() only succeeds when Koin was started with an Android context.
      val context = scope.androidContext()
        return createCacheDirectory(
            context = context,
            dirName = scope.get(String::class, cacheDirNameQualifier, null)
        )
    }
}
