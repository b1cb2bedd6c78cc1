/*
 * Works out a client's verification state for a gym. It first loads that gym's location info,
 * fetches the client and loads the subscriber location info, then checks login status, required
 * fields, billing info and gym settings in a fixed order. Everything runs in a cold flow, so
 * nothing starts until collection, and each collection emits exactly one state unless a step
 * throws.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.feature.navigation.params.GetSubscriberClientParam
import com.weldaza.fma.feature.navigation.params.GetSubscriberClientStateParam
import com.weldaza.fma.feature.navigation.params.GetWapLocationParam
import com.weldaza.fma.feature.navigation.results.ClientVerificationState
import com.weldaza.fma.feature.profile.domain.AuthState
import com.weldaza.fma.feature.profile.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.interactor.GetUserLoginStatus
import com.weldaza.fma.model.Client
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetSubscriberClientState (
    private val credentialsManager: AppPreferences,
    private val getLocationInfo: GetSubscriberLocationInfo,
    private val getWapLocation: GetWapLocationInfo,
    private val getGymSettings: GetGymSettings,
    private val getSubscriberClientHasRequiredInfo: GetSubscriberClientHasRequiredInfo,
    private val getSubscriberClient: GetClient,
    private val getUserLoginStatus: GetUserLoginStatus
) : FlowQuery<GetSubscriberClientStateParam, ClientVerificationState> {

    override fun invoke(input: GetSubscriberClientStateParam?): Flow<ClientVerificationState> = flow {
        if (input == null) throw IllegalArgumentException()

        // Suspends until the loader reports the gym's location info; a loading error is rethrown
        // here and ends the flow.
        getWapLocation(GetWapLocationParam(input.gymId))

        val client: Client? = getSubscriberClient(GetSubscriberClientParam(true))
        getLocationInfo()

        val loginStatus = getUserLoginStatus()
        // The client is fetched before this check, but any state other than AUTHENTICATED yields
        // ClientNotFound whatever was fetched.
        if (loginStatus != AuthState.AUTHENTICATED) {
            emit(ClientVerificationState.ClientNotFound)
            return@flow
        }

        val clientInfo = getSubscriberClientHasRequiredInfo()
        val hasAll: Boolean = clientInfo.hasRequiredFields

        val gymSettings = getGymSettings.asSuspending()
        val isLoggedIn: Boolean = credentialsManager.isLoggedIn
        val isEditProfileEnabled: Boolean = gymSettings.enableEditProfile

        val shouldReturnToEditAccountFlow = isLoggedIn || isEditProfileEnabled
        val isEnrollmentBookingEnabled: Boolean = gymSettings.enableEnrollmentBooking
        // Example: enrollment booking is on, a required field is missing, and the user is not
        // logged in but edit profile is enabled, which gives ClientLocked. With a field missing
        // but both flags false, the billing check decides instead.
        if (isEnrollmentBookingEnabled && !hasAll && shouldReturnToEditAccountFlow) {
            emit(ClientVerificationState.ClientLocked)
        } else if (!clientInfo.hasBillingInfo) {
            emit(ClientVerificationState.ClientExpired)
        } else if (client != null) {
            // A client without an id is reported as ClientOk with an empty string.
            emit(ClientVerificationState.ClientOk(client.id ?: ""))
        } else {
            emit(ClientVerificationState.ClientPending)
        }
    }
}
