package com.weldaza.fma.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.CountryDao
import h.c.c.j.a
import h.c.c.m.c

/**Provides the CountryDao taken from the [BmaDatabase].*/
internal object CacheDatabaseDefinition : (c, a) -> CountryDao {

    override fun invoke(scope: c, ph: a): CountryDao =
        scope.i<BmaDatabase>(BmaDatabase::class, null, null).countryDao()
}
