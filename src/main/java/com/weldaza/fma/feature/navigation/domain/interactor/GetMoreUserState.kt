package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.feature.navigation.results.SignInState
import com.weldaza.fma.feature.profile.domain.AuthState
import com.weldaza.fma.feature.profile.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.interactor.GetUserInformation
import com.weldaza.fma.feature.profile.interactor.GetUserLoginStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * This use case fetches the user's sign-in state and related information.
 *
 * It checks the user's login status and, if they are authenticated, fetches their user information
 * and, when the gym settings enable it, the client ID. It returns a [SignInState] object
 * representing the user's sign-in state.
 *
 * @property getGymSettings Fetches gym settings.
 * @property getUserLoginStatus Checks the user's login status.
 * @property getUserInformation Fetches user's information.
 * @property getClientId Fetches the client ID.
 */
class GetMoreUserState(
    private val getGymSettings: GetGymSettings,
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getUserInformation: GetUserInformation,
    private val getClientId: GetAccessToken
) : FlowQuery<Unit, SignInState> {

    @Suppress("ComplexMethod")
    override fun invoke(unit: Unit?): Flow<SignInState> = flow {
        when (getUserLoginStatus()) {
            AuthState.UNAUTHENTICATED -> emit(SignInState.SignedOut)

            AuthState.AUTHENTICATED -> emit(getUserInformation().map { user ->
                SignInState.SignedIn(
                    user,
                    getGymSettings.asSuspending().showMembershipCardProfileInfo.takeIf { it }
                        ?.let { getClientId() },
                )
            }.catch {
                // Any failure while loading the user falls back to the signed-out state.
                emit(SignInState.SignedOut)
            }.first())
        }
    }
}
