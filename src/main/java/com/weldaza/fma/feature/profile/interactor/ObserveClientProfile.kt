/*
 * Exposes the repository's profile state flow as a query that takes no input.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.domain.ClientProfileRepository
import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.model2.FlowQuery

class ObserveClientProfile(
    private val clientProfileRepository: ClientProfileRepository
) : FlowQuery<Unit, ProfileState> {

    /**
     * The parameter is ignored, so a null argument is accepted.
     */
    override fun invoke(param: Unit?) = clientProfileRepository.getProfileState()
}
