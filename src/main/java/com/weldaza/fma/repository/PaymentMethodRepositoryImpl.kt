/*
 * Serves a site's payment methods by combining a remote data source with a local DAO cache.
 * observePaymentMethods picks a strategy from the ConnectionState: cache only, clear then refetch
 * then read the cache, a one-shot network result, or the cache with a network fill when it is
 * empty. Every network load goes through getPaymentMethodsListNetwork, which drops unknown
 * entries, adds an account entry when missing, sorts, and usually saves to the cache that
 * buildCachedPaymentMethodsFlow reads.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.PaymentMethodDao
import com.weldaza.fma.core.data.cache.filterExpired
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.remote.client.PaymentDataSource
import com.weldaza.fma.domainmapping.toDomain
import com.weldaza.fma.domainmapping.toRemote
import com.weldaza.fma.f.c.mapping.toDomain
import com.weldaza.fma.model2.PaymentMethod2
import com.weldaza.fma.f.c.params.FindPaymentMethodsParam
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.SiteAccessRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class PaymentMethodRepositoryImpl(
    private val remotePaymentMethodService: PaymentDataSource,
    private val cachedPaymentMethodService: PaymentMethodDao,
) : SiteAccessRepository {

    override suspend fun deletePaymentMethod(id: String, siteId: Int): Boolean {
        val paymentMethodList = cachedPaymentMethodService.observePaymentMethods(siteId).first()
        // first throws NoSuchElementException when no cached entry has this id, so the id must
        // already be in the site's current cache snapshot.
        val billingInfoId = paymentMethodList.first { it.id == id }.billingInfoId
        val deleted = remotePaymentMethodService.checkPaymentEligible(billingInfoId)
        if (deleted) {
            // The cache entry is removed only when the remote call returns true, and that same
            // Boolean is returned.
            cachedPaymentMethodService.deletePaymentMethod(id)
        }
        return deleted
    }

    override fun observePaymentMethods(
        findPaymentMethodsParam: FindPaymentMethodsParam,
        source: ConnectionState?
    ): Flow<List<PaymentMethod2>> {
        return when (source) {
            is ConnectionState.EmptyState -> buildCachedPaymentMethodsFlow(findPaymentMethodsParam)
            is ConnectionState.LoadingState -> flow<List<PaymentMethod2>> {
                // Clearing first means the cache flow collected below shows only the rows saved by
                // this fetch, not stale ones.
                cachedPaymentMethodService.deleteAllPaymentMethods()
                getPaymentMethodsListNetwork(findPaymentMethodsParam)
                buildCachedPaymentMethodsFlow(findPaymentMethodsParam).collect { emit(it) }
            }

            is ConnectionState.FlaggedState -> flow<List<PaymentMethod2>> {
                // source.value is passed as force, so when it is true the result is emitted
                // without being saved to the cache.
                val resource = getPaymentMethodsListNetwork(findPaymentMethodsParam, source.value)
                emit(resource)
            }

            null -> buildCachedPaymentMethodsFlow(findPaymentMethodsParam)
                .distinctUntilChanged()
                .onEach { cachedPaymentMethods ->
                    if (cachedPaymentMethods.isEmpty()) {
                        // The fetched list is saved into the cache this flow watches; a non-empty
                        // cache never triggers a fetch.
                        getPaymentMethodsListNetwork(findPaymentMethodsParam)
                    }
                }
        }
    }

    private fun buildCachedPaymentMethodsFlow(param: FindPaymentMethodsParam): Flow<List<PaymentMethod2>> {
        val cacheParam = param.toCache()
        return cachedPaymentMethodService
            .observePaymentMethods(cacheParam.siteId, cacheParam.sortOrder)
            .filterExpired()
            .map { cachedPaymentMethods -> cachedPaymentMethods.map { it.toDomain() } }
    }

    // Fetches the payment methods from the network; the result is cached unless [force] is set
    internal suspend fun getPaymentMethodsListNetwork(
        param: FindPaymentMethodsParam,
        force: Boolean = false
    ): List<PaymentMethod2> {
        val paymentMethodParam = param.toRemote()
        var paymentMethodsList = remotePaymentMethodService.getPaymentMethods(paymentMethodParam.siteId).map { it.toDomain() }.filterNot { it is PaymentMethod2.UnknownPaymentMethod }.toMutableList()
        // When the remote list has no AccountPaymentMethod, one is appended using the separately
        // fetched balance.
        if (paymentMethodsList.firstOrNull { it is PaymentMethod2.AccountPaymentMethod } == null) {
            val balance = remotePaymentMethodService.getBalance()
            paymentMethodsList = paymentMethodsList.plus(PaymentMethod2.AccountPaymentMethod(balance = balance)).toMutableList()
        }
        paymentMethodsList.sortWith(PaymentNameComparator())
        if (!force) {
            cachedPaymentMethodService.savePaymentMethods(paymentMethodsList)
        }
        return paymentMethodsList
    }

    class PaymentNameComparator<T> : Comparator<T> {
        override fun compare(p1: T, p2: T): Int =
            compareValues(
                (p1 as PaymentMethod2).toCache()?.type,
                (p2 as PaymentMethod2).toCache()?.type
            )
    }
}
