/*
 * Room DAO for the purchase_history table. It reads cached sale items as a Flow in a caller-chosen
 * order, and that Flow emits again whenever the table changes. It writes items by upsert.
 * replaceAll deletes and then upserts inside one transaction, while savePurchaseHistory maps
 * domain items and upserts them without removing existing rows.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import com.weldaza.fma.core.data.cache.entity.CachedSaleItem
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.model2.SaleItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CachedPurchaseHistoryService : BaseDao<CachedSaleItem>() {

    /**
     * observedEntities makes Room rerun the raw query and emit a new list after any write to
     * purchase_history.
     */
    @RawQuery(observedEntities = [CachedSaleItem::class])
    abstract fun runQuery(query: RawSqlQuery): Flow<List<CachedSaleItem>>

    @Query("DELETE FROM purchase_history")
    abstract suspend fun deleteAll()

    /**
     * Replaces the whole cached purchase history with the given items.
     */
    @Transaction
    open suspend fun replaceAll(items: List<@JvmWildcard CachedSaleItem>) {
        // Both steps share the transaction, so observers see the table only after the delete and
        // the upsert have committed together.
        deleteAll()
        upsertAll(items)
    }

    fun observePurchaseHistory(sortOrder: List<Pair<String, Boolean>>): Flow<List<CachedSaleItem>> =
        runQuery(RawSqlQuery("SELECT * FROM purchase_history ${sortOrder.toOrderBySql()}"))

    suspend fun savePurchaseHistory(items: List<SaleItemEntity>) {
        // Adds or updates rows by key; rows missing from items stay in the table, unlike in
        // replaceAll.
        upsertAll(items.map { it.toCache() })
    }

    suspend fun clearCache() = deleteAll()
}
