/*
 * Exposes the client's liability waiver state as a flow by querying client information with a
 * false flag and converting each emitted result to a waiver agreement result.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.feature.profile.domain.WaiverAgreementResult
import com.weldaza.fma.feature.profile.domain.model.ClientInformationParam
import com.weldaza.fma.feature.profile.domain.toWaiverAgreementResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

internal class GetClientLiabilityWaiverAgreementState(
    private val getClientInformation: GetClientInformation
) : FlowQuery<Unit, WaiverAgreementResult> {

    /**
     * The input is ignored, so null and Unit behave alike; mapLatest cancels a conversion still
     * running when newer client information arrives.
     */
    override fun invoke(input: Unit?): Flow<WaiverAgreementResult> =
        getClientInformation(ClientInformationParam(false))
            .mapLatest { result ->
                result.toWaiverAgreementResult()
            }
}
