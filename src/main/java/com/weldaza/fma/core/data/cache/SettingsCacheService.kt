/*
 * Stores boolean, int and string settings of each site in one site_settings table as generic rows
 * and converts them back into typed settings on every read. Saving replaces all settings of each
 * site involved inside one transaction. Observing returns a Flow that emits the converted list
 * whenever Room reports a change to the table.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weldaza.fma.core.data.cache.entity.GenericCachedSiteSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The cached settings of each site, stored as [GenericCachedSiteSetting] rows and handed out as [SiteSetting].
 */
@Dao
abstract class SettingsCacheService {

    @Query("SELECT * FROM site_settings WHERE site_id=:siteId")
    protected abstract fun getBySiteIdFlow(siteId: String): Flow<List<GenericCachedSiteSetting>>

    @Query("SELECT * FROM site_settings WHERE site_id=:siteId")
    protected abstract suspend fun getBySiteId(siteId: String): List<GenericCachedSiteSetting>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun insert(setting: GenericCachedSiteSetting): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun update(setting: GenericCachedSiteSetting): Int

    @Query("DELETE FROM site_settings WHERE site_id=:siteId")
    abstract suspend fun deleteBySiteId(siteId: String)

    /**
     * Replaces the cached settings of each site the given settings belong to.
     */
    @Transaction
    open suspend fun replaceAll(settings: List<SiteSetting>) {
        // Each site is cleared once before inserting so stale settings disappear; as the function
        // is @Transaction, readers never see a site's settings half replaced.
        settings.map { it.siteId }.distinct().forEach { deleteBySiteId(it) }
        settings.map { it.toGeneric() }.forEach { setting ->
            if (insert(setting) == -1L) {
                update(setting)
            }
        }
    }

    fun observeSettings(siteId: String): Flow<List<SiteSetting>> =
        getBySiteIdFlow(siteId).map { settings -> settings.map { it.toSiteSetting() } }

    suspend fun getCachedSettings(siteId: String): List<SiteSetting> =
        getBySiteId(siteId).map { it.toSiteSetting() }

    suspend fun saveSettings(settings: List<SiteSetting>) = replaceAll(settings)

    /**
     * Drops the cached settings of the site so that the next read fetches them again.
     */
    suspend fun refreshSettings(siteId: String) = deleteBySiteId(siteId)

    private fun SiteSetting.toGeneric(): GenericCachedSiteSetting = when (this) {
        is SiteSetting.BooleanSiteSetting -> GenericCachedSiteSetting(siteId, name, value)
        is SiteSetting.StringSiteSetting -> GenericCachedSiteSetting(siteId, name, value)
        is SiteSetting.IntSiteSetting -> GenericCachedSiteSetting(siteId, name, value)
    }.also { it.timestamp = timestamp }

    /**
     * Values are parsed back by type: "true" in any letter case becomes true and any other text
     * false; an int that does not parse, such as "abc", becomes 0, while "42" becomes 42.
     */
    private fun GenericCachedSiteSetting.toSiteSetting(): SiteSetting = when (valueType) {
        GenericCachedSiteSetting.ValueType.BOOLEAN -> SiteSetting.createBooleanSetting(siteId, name, value.toBoolean())
        GenericCachedSiteSetting.ValueType.INT -> SiteSetting.createIntSetting(siteId, name, value.toIntOrNull() ?: 0)
        GenericCachedSiteSetting.ValueType.STRING -> SiteSetting.createStringSetting(siteId, name, value)
    }.also { it.timestamp = timestamp }
}
