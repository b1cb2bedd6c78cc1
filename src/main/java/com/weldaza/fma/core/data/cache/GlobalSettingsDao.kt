/*
 * Saves the global settings as one mapped cache row and observes that row by owner id as a flow.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entity.CachedWapGlobalSettings
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.model2.GlobalSettingsEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class GlobalSettingsDao : BaseDao<CachedWapGlobalSettings>() {

    suspend fun saveGlobalSettings(globalSettings: GlobalSettingsEntity) {
        globalSettings.toCache().let { cache ->
            upsert(cache)
        }
    }

    /**
     * The flow emits null while no row matches ownerId, which asCachedResult turns into Missing.
     */
    @Query("SELECT * FROM wap_global_settings where id = :ownerId")
    abstract fun observeGlobalSettings(ownerId: Int): Flow<CachedWapGlobalSettings?>
}
