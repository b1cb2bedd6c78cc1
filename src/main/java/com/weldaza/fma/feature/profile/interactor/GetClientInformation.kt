/*
 * Turns an optional ClientInformationParam into a FindClientParam and passes it, with an optional
 * default connection state, to StudioRepository, either as a flow of ClientSelection values or as
 * a single suspended load. Both entry points build the same query. The subscriber id comes from
 * GetSelectedLocationSubscriberId. Whether a missing client is created depends on the param's
 * policy, or otherwise on the first emitted global settings.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.ClientSelection
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.f.c.params.FindClientParam
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.StudioRepository
import com.weldaza.fma.feature.location.interactor.GetLocations
import com.weldaza.fma.feature.location.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.profile.domain.model.ClientInformationParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetClientInformation(
    private val getWapGlobalSettings: GetLocations,
    private val getSubscriberId: GetSelectedLocationSubscriberId,
    private val clientRepository: StudioRepository
) : FlowQuery<ClientInformationParam, ClientSelection> {

    override operator fun invoke(input: ClientInformationParam?): Flow<ClientSelection> = flow {
        val findClient = toFindClientParam(input)
        // The default is DefaultFlaggedState only when the input is non-null and
        // isUseDefaultState() is true; a null input gives null.
        val default = input?.run {
            if (isUseDefaultState()) ConnectionState.DefaultFlaggedState else null
        }

        // collect(this) re-emits every value of the repository flow to this flow's collector.
        clientRepository.observeStudio(findClient, default).collect(this)
    }

    suspend fun asSuspending(input: ClientInformationParam?): ClientSelection {
        val findClient = toFindClientParam(input)
        val default = input?.run {
            if (isUseDefaultState()) ConnectionState.DefaultFlaggedState else null
        }

        return clientRepository.loadStudio(findClient, default)
    }

    private suspend fun toFindClientParam(input: ClientInformationParam?): FindClientParam {
        val withCreditCard = input?.isWithCreditCard() == true
        val fetchCreateIfNotExists = when (input?.addUserPolicy) {
            ClientInformationParam.AddUserPolicy.Always -> true
            ClientInformationParam.AddUserPolicy.Never -> false
            // Without an explicit policy, create the client unless the settings defer adding users
            ClientInformationParam.AddUserPolicy.RespectDeferAddUser,
            null -> {
                // Only the first emission of the settings flow is read, so this suspends until one
                // arrives; for example, deferAddUser = true yields false, so no client is created.
                !getWapGlobalSettings()
                    .first()
                    .deferAddUser
            }
        }

        return FindClientParam(getSubscriberId.findSubscriberId(), withCreditCard, fetchCreateIfNotExists)
    }
}
