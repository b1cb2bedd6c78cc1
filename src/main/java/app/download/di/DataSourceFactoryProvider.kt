/*
 * Produces the general DataSource.Factory by combining the Android context and the
 * HttpDataSource.Factory in createDataSourceFactory.
 */
package app.download.di

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DataSourceFactoryProvider:
    Function2<Scope, DefinitionParameters, DataSource.Factory> {

    override fun invoke(scope: Scope, params: DefinitionParameters): DataSource.Factory {
      val context = scope.androidContext()
      // The HttpDataSource.Factory is resolved without a qualifier and passed under the parameter
      // name cacheDataSourceFactory.
      return createDataSourceFactory(
            context = context,
            cacheDataSourceFactory = scope.get(HttpDataSource.Factory::class, null, null)
        )
    }
}
