package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.model2.Transformer
import com.weldaza.fma.model2.VisibilityMode
import com.weldaza.fma.preferences.api.FtuState
import com.weldaza.fma.feature.profile.domain.AuthState
import com.weldaza.fma.feature.profile.interactor.GetUserLoginStatus

/**
 * This use case determines whether a tooltip should be visible given a user's sign in state
 * If user is logged in, it checks whether the tooltip has already been shown through [FtuState]
 * If the user is not signed in, the tooltip isn't shown
 */
class TooltipVisibilityUseCase(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val tooltipStorage: FtuState
) : Transformer<Unit, VisibilityMode> {

    override operator fun invoke(unit: Unit?): VisibilityMode {
        return when (getUserLoginStatus()) {
            AuthState.AUTHENTICATED -> tooltipStorage.isScheduleFtuShown.let {
                if (it) VisibilityMode.HIDE else VisibilityMode.SHOW
            }
            AuthState.UNAUTHENTICATED -> VisibilityMode.HIDE
        }
    }
}
