package com.weldaza.fma.feature.book.classdetail

import com.weldaza.fma.feature.profile.usecase.params.ProfileLoadParams

// Loads the client's profile data to check that the required info is present.
internal class HasRequiredInfoSuspend(
        private val primaryAction: PrimaryActionLambda
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return primaryAction.viewModel.subscriberInfoRequired(
                ProfileLoadParams.create(ProfileLoadParams.defaults()))
    }
}
