/*
 * Builds a lookup for the payment methods of the site read from GetGymInfo, then forwards every
 * emission of the repository's observed stream. The Boolean param only selects whether
 * DefaultFlaggedState is passed along.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.ClassField
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.PaymentMethod2
import com.weldaza.fma.f.c.params.FindPaymentMethodsParam
import com.weldaza.fma.data.remote.visits.SiteAccessRepository
import com.weldaza.fma.data.remote.visits.ConnectionState.DefaultFlaggedState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class GetPaymentMethods internal constructor(
    private val getGymInfo: GetGymInfo,
    private val paymentMethodRepository: SiteAccessRepository
) : FlowQuery<Boolean?, List<PaymentMethod2>> {
    override fun invoke(param: Boolean?): Flow<List<PaymentMethod2>> {
        return flow {
            // GetGymInfo is invoked inside the flow builder, so the site id is read afresh on each
            // collection.
            val siteId: Int = getGymInfo().contactBInt
            val findParams = FindPaymentMethodsParam(siteId, listOf(
                ClassField.TYPE to true,
                ClassField.STUDIO_NAME to false
            ))
            // A true param passes DefaultFlaggedState, while false and null both pass null.
            emitAll(paymentMethodRepository.observePaymentMethods(findParams, if (param == true) DefaultFlaggedState else null))
        }
    }
}
