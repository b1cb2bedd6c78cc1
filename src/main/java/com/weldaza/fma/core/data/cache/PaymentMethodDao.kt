/*
 * Caches payment methods in Room and exposes those for one site, plus rows with site id 0, as a
 * Flow that Room refreshes whenever the payment_method table changes.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import com.weldaza.fma.core.data.cache.entity.PaymentMethodEntity
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.model2.PaymentMethod2
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PaymentMethodDao : BaseDao<PaymentMethodEntity>() {
    @RawQuery(observedEntities = [PaymentMethodEntity::class])
    protected abstract fun runPaymentMethodsQuery(query: RawSqlQuery): Flow<List<PaymentMethodEntity>>

    fun observePaymentMethods(siteId: Int, orderBy: List<Pair<String, Boolean>> = emptyList()): Flow<List<PaymentMethodEntity>> {
        // For siteId 5 the result holds rows with site_id 5 and rows with site_id 0; the ordering
        // text goes after the OR condition.
        val query = RawSqlQuery("SELECT * FROM payment_method WHERE site_id = (?) OR site_id = 0 ${orderBy.toOrderBySql()}", arrayOf(siteId))
        return runPaymentMethodsQuery(query)
    }

    suspend fun savePaymentMethods(methods: List<PaymentMethod2>) {
        // mapNotNull drops any method whose toCache result is null, so those are never written.
        upsertAll(methods.mapNotNull { it.toCache() })
    }

    /**
     * Returns the number of rows deleted, 0 when no row has that id.
     */
    @Query("DELETE FROM payment_method WHERE payment_method.id=:id")
    abstract suspend fun deletePaymentMethod(id: String): Int

    @Query("DELETE FROM payment_method")
    abstract suspend fun deleteAllPaymentMethods()
}
