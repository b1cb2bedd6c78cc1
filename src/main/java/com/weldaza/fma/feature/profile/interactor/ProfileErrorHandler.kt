package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException
import com.weldaza.fma.feature.profile.usecase.params.ProfileEditViewParam
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileErrorHandler(
    getEditProfileView: GetEditProfileView,
    private val param: ProfileEditViewParam,
) : suspend (FlowCollector<ProfileViewState>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ProfileViewState>, throwable: Throwable) {
        val state = if (throwable is NetworkUnavailableException) {
            ProfileViewState.ErrorState(
                error = throwable,
                title = param.noNetworkErrorHeader,
                message = param.noNetworkErrorSubHeader,
            )
        } else {
            ProfileViewState.ErrorState(
                error = throwable,
                title = param.genericErrorMessage,
                message = "",
            )
        }
        collector.emit(state)
    }
}
