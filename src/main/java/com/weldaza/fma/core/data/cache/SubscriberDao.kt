/*
 * Caches subscriber rows per site: remote models are mapped with the site id and upserted, one
 * site's rows can be deleted, and one site's rows are observed through a raw query ordered by the
 * given pairs.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import com.weldaza.fma.core.data.cache.entity.CachedSubscriberTab
import com.weldaza.fma.core.data.remote.model.CacheModel
import com.weldaza.fma.domainmapping.toCache
import kotlinx.coroutines.flow.Flow

@Dao
abstract class SubscriberDao : BaseDao<CachedSubscriberTab>() {

    suspend fun insertSubscribers(siteId: Long, subscribers: List<CacheModel>) = upsertAll(
        entity = subscribers.map { it.toCache(siteId) }
    )

    fun observeSubscribersOrdered(
        siteId: Long,
        orderBy: List<Pair<String, Boolean>>
    ): Flow<List<CachedSubscriberTab>> = queryRaw(
        RawSqlQuery("SELECT * FROM subscriber_tab WHERE site_id = $siteId ${orderBy.toOrderBySql()}")
    )

    @Query("DELETE FROM subscriber_tab WHERE site_id = :siteId")
    abstract suspend fun deleteBySiteId(siteId: Long)

    /**
     * Listing CachedSubscriberTab as observed makes Room re-run the raw query whenever that table
     * changes.
     */
    @RawQuery(observedEntities = [CachedSubscriberTab::class])
    protected abstract fun queryRaw(
        query: RawSqlQuery
    ): Flow<List<CachedSubscriberTab>>
}
