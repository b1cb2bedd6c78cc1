/*
 * Loads client information, then the user profile, and places the profile into UserSession as a
 * User. Each source is read only up to its first emission.
 */
package com.weldaza.fma.feature.login.interactor

import app.session.UserSession
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.model2.UserEntity
import com.weldaza.fma.feature.profile.interactor.GetClientInformation
import com.weldaza.fma.feature.profile.interactor.GetUserInformation
import com.weldaza.fma.feature.profile.domain.param.ProfileRequest
import com.galrelor.domain.User
import kotlinx.coroutines.flow.first

/**
 * Fetches and stores needed legacy information
 */
class StoreLegacyInfo(
    private val getUserInformation: GetUserInformation,
    private val getClientInformation: GetClientInformation,
) : SuspendUseCase<Unit, Unit> {
    companion object Factory {
        /**
         * Copies the entity fields into User one to one. Only the id is converted, through
         * toInt().
         */
        private fun UserEntity.buildUser() = User(
            id = id.toInt(),
            username = username,
            firstname = firstName,
            lastname = lastName,
            address = address,
            city = city,
            state = state,
            zip = zip,
            gender = gender,
            mobilePhone = mobilePhone,
            country = country,
            isMarketingOptIn = marketingOptIn,
        )
    }

    override suspend fun invoke(params: Unit?) {
        // The client result is thrown away; the call only waits for the first emission before the
        // user request starts. first() throws if the flow completes empty.
        getClientInformation().first()
        val user = getUserInformation(ProfileRequest(force = false)).first()
        UserSession.setUser(user.buildUser())
    }
}
