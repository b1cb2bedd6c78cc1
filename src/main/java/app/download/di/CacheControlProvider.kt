/*
 * Supplies a CacheControl to Koin by handing off to createCacheControl. The scope and any
 * definition parameters are ignored.
 */
package app.download.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import okhttp3.CacheControl

internal object CacheControlProvider :
    Function2<Scope, DefinitionParameters, CacheControl> {

    override fun invoke(scope: Scope, params: DefinitionParameters): CacheControl {
        return createCacheControl()
    }
}
