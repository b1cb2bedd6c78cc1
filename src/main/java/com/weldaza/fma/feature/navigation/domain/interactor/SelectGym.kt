/*
 * Switches the app to a chosen gym: wipes location data and stored preferences, saves the new gym
 * id, then streams that gym's client verification state.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.core.feature.settings.domain.LongSetting
import com.weldaza.fma.feature.navigation.params.GetSubscriberClientStateParam
import com.weldaza.fma.feature.navigation.params.SelectGymParam
import com.weldaza.fma.feature.navigation.results.ClientVerificationState
import com.weldaza.fma.feature.profile.interactor.ClearLocationData
import com.weldaza.fma.model2.FlowQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class SelectGym(
    private val credentialsManager: AppPreferences,
    private val getSubscriberClientState: GetSubscriberClientState,
    private val clearLocationData: ClearLocationData,
    private val gymIdStorage: LongSetting
): FlowQuery<SelectGymParam, ClientVerificationState> {

    /**
     * Nothing runs until the flow is collected, and each collection repeats the clearing and
     * saving.
     */
    override fun invoke(param: SelectGymParam?): Flow<ClientVerificationState> = flow {
        // A null param throws inside the flow, so the collector receives the exception.
        requireNotNull(param)
        clearLocationData.invoke()
        credentialsManager.clearAll()
        gymIdStorage.value = param.gymId

        // Forwards every state for the same gym id and completes when that inner flow completes.
        emitAll(getSubscriberClientState(GetSubscriberClientStateParam(gymId = param.gymId)))
    }
}
