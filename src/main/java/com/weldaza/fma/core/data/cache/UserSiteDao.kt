/*
 * Upserts domain user sites as mapped cache rows and observes the whole user_site table as a flow
 * of lists that Room re-emits when the table changes.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entity.CachedUserSite
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.model2.UserSiteEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class UserSiteDao : BaseDao<CachedUserSite>() {

    suspend fun insertUserSites(sites: List<UserSiteEntity>)  = upsertAll(
        entity = sites.map { it.toCache() }
    )

    @Query("SELECT * FROM user_site")
    abstract fun observeUserSites(): Flow<List<CachedUserSite>>

}
