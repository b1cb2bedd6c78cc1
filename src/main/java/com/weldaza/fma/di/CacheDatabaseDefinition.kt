/*
 * Exposes the database's countryDao as its own binding, so consumers depend on CountryDao instead
 * of BmaDatabase.
 */
package com.weldaza.fma.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.CountryDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**Provides the CountryDao taken from the [BmaDatabase].*/
internal object CacheDatabaseDefinition : (Scope, DefinitionParameters) -> CountryDao {

    /**
     * BmaDatabase is resolved without a qualifier, and the dao is read from it on every call.
     */
    override fun invoke(scope: Scope, ph: DefinitionParameters): CountryDao =
        scope.get<BmaDatabase>(BmaDatabase::class, null, null).countryDao
}
