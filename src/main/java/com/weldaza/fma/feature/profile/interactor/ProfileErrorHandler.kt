/*
 * Maps a throwable into one ErrorState emission on the given collector, taking its header texts
 * from the param according to the error type.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException
import com.weldaza.fma.feature.profile.domain.interactor.params.GetProfileEditViewParam
import com.weldaza.fma.feature.profile.presentation.ProfileState2
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileErrorHandler(
    getEditProfileView: GetEditProfileView,
    private val param: GetProfileEditViewParam,
) : suspend (FlowCollector<ProfileState2>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ProfileState2>, throwable: Throwable) {
        // NetworkUnavailableException gets the no-network header and subheader; any other
        // throwable gets the generic message as its header and an empty subheader.
        val state = if (throwable is NetworkUnavailableException) {
            ProfileState2.ErrorState(
                error = throwable,
                header = param.noNetworkErrorHeader,
                subHeader = param.noNetworkErrorSubHeader,
            )
        } else {
            ProfileState2.ErrorState(
                error = throwable,
                header = param.genericErrorMessage,
                subHeader = "",
            )
        }
        // Emits exactly once per call, and the throwable stays in error so observers keep the
        // cause.
        collector.emit(state)
    }
}
