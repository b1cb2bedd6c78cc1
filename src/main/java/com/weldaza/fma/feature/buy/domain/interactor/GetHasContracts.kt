/*
 * Answers whether any contracts exist for a site and location. A one-item query is observed
 * through the repository, each emitted list is mapped to whether it is non-empty, and the first
 * mapped value is returned.
 */
package com.weldaza.fma.feature.buy.domain.interactor

import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.f.c.params.FindContractsParam
import com.weldaza.fma.data.remote.visits.CatalogRepository
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.feature.buy.domain.interactor.param.GetHasContractsParam
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

class GetHasContracts(
    private val pointOfSaleRepository: CatalogRepository,
) : SuspendUseCase<GetHasContractsParam, Boolean> {

    override suspend fun invoke(param: GetHasContractsParam?): Boolean {
        // A null param throws IllegalArgumentException before any repository call.
        param ?: throw IllegalArgumentException()

        // Only emptiness matters, so page 0 with a count of 1 is requested.
        val findParam = FindContractsParam(
            siteId = param.siteId,
            locationId = param.locationId.toInt(),
            page = 0,
            count = 1
        )

        // LoadingState is passed only when forceRefresh is true; otherwise this is null.
        val forcedLoading = ConnectionState.LoadingState.takeIf { param.forceRefresh }
        // The first emitted value ends collection, and a flow that completes without emitting
        // throws IllegalArgumentException.
        return HasContractsFlow(pointOfSaleRepository.observeCatalog(findParam, forcedLoading)).firstOrNull()
            ?: throw IllegalArgumentException()
    }

    // Flow which maps the list of contracts to a Boolean which is true if the list is not empty
    private class HasContractsFlow(
        private val flow: Flow<List<CatalogItemOrPackageContainer>>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(HasContractsFlowCollector(collector))
        }

        // Flow collector which maps value to the Boolean
        private class HasContractsFlowCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<List<CatalogItemOrPackageContainer>> {
            /**
             * An empty list emits false, and a list with one container emits true.
             */
            override suspend fun emit(value: List<CatalogItemOrPackageContainer>) {
                collector.emit(value.isNotEmpty())
            }
        }
    }
}
