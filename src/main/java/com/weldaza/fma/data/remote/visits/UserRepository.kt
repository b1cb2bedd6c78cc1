package com.weldaza.fma.data.remote.visits

import android.net.Uri
import com.weldaza.fma.data.remote.request.RequestVerificationLinkRequest
import com.weldaza.fma.model2.UserEntity
import com.galrelor.domain.User
import kotlinx.coroutines.flow.Flow

/**
 * Provides and stores the current user.
 */
interface UserRepository {
    /**
     * Observes user updates.
     */
    fun observeUserUpdates(request: RequestVerificationLinkRequest): Flow<Unit>

    /**
     * Fetches a user.
     */
    fun getUser(connectionState: ConnectionState? = null): Flow<UserEntity>

    /**
     * Saves a user.
     */
    suspend fun saveUser(user: User)

    /**
     * Clears a user.
     */
    suspend fun clearUser()

    /**
     * Gets the URI of the auth server's forgot-password page.
     */
    fun getForgotPasswordUri(): Uri

    /**
     * Gets the profile image URI.
     */
    fun getProfileUri(): Uri

    /**
     * Fetches a user using suspend.
     */
    suspend fun getUserSuspend(connectionState: ConnectionState? = null): UserEntity?
}
