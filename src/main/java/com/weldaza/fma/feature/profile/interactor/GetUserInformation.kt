/*
 * Streams the user from the repository, rewriting each emitted entity's profile image URL by gym
 * settings. The request only decides whether a loading state is passed; per emission, the URL
 * becomes the user's image, else the stored client's photo, else empty.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.UserEntity
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.UserRepository
import com.weldaza.fma.feature.profile.domain.param.ProfileRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetUserInformation(
    private val getGymSettings: GetGymSettings,
    private val credentialsManager: AppPreferences,
    private val userRepository: UserRepository
) : FlowQuery<ProfileRequest?, UserEntity> {

    override fun invoke(input: ProfileRequest?): Flow<UserEntity> {
        val userState = when {
            // A null request, or one whose shouldLoad is false, passes null instead.
            input?.shouldLoad() == true -> ConnectionState.LoadingState
            else -> null
        }
        return userRepository.getUser(userState).map {
            val imageEnabled = getGymSettings.asSuspending().showUserPhoto
            // Prefer the user's own image, then the stored client's photo
            val imageUrl = when {
                // Disabled photos blank the URL even when the user has an image.
                !imageEnabled -> ""
                it.profileImageUrl.isNotEmpty() -> it.profileImageUrl
                credentialsManager.getClient()?.photoURL != null -> credentialsManager.getClient()?.photoURL ?: ""
                else -> ""
            }
            it.copy(profileImageUrl = imageUrl)
        }
    }

}
