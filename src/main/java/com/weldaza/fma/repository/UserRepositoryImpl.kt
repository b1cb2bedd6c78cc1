/*
 * Serves the signed-in user from either the local cache or the network, chosen by a
 * ConnectionState value. The Flow and suspend variants route the same four cases: EmptyState reads
 * only the cache, while LoadingState and FlaggedState fetch from the network. A null state starts
 * from the cache. Every network fetch goes through getUserFromNetworkSuspend, which turns a
 * listener-based call into a coroutine and writes the result to the cache unless told to skip.
 * Cache reads are wrapped as CacheResult values, which separate a found, missing or expired user.
 */
package com.weldaza.fma.repository

import android.net.Uri
import app.api.service.UserService
import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.UserDao
import com.weldaza.fma.core.data.cache.entity.CachedUser
import com.weldaza.fma.core.data.cache.asCachedResult
import com.weldaza.fma.core.data.cache.asCachedResultFlow
import com.weldaza.fma.remote.client.ConnectConfigProvider
import com.weldaza.fma.remote.client.UserSiteDataSource
import com.weldaza.fma.domainmapping.toDomain
import com.weldaza.fma.appointment.remote.UserUpdateApi
import com.weldaza.fma.data.remote.request.RequestVerificationLinkRequest
import com.weldaza.fma.model2.UserEntity
import com.weldaza.fma.f.c.mapping.toDomain
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.UserRepository
import com.galrelor.domain.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

class UserRepositoryImpl(
    private val remoteConnectUserService: UserService,
    private val remoteUserService: UserSiteDataSource,
    private val retrofitUserService: UserUpdateApi,
    private val cachedUserService: UserDao,
    private val environmentManager: ConnectConfigProvider,
) : UserRepository {

    /**
     * appendPath adds forgotpassword as one encoded segment after any path already in the
     * configured auth base.
     */
    override fun getForgotPasswordUri(): Uri {
        return Uri.parse(environmentManager.config.auth)
            .buildUpon()
            .appendPath("forgotpassword")
            .build()
    }

    override fun getProfileUri(): Uri {
        return Uri.parse("https://account.example/")
    }

    /**
     * The flow is cold, so the link call runs again on each collection. It emits one Unit only
     * after the call returns, and an exception from the call reaches the collector with nothing
     * emitted.
     */
    override fun observeUserUpdates(params: RequestVerificationLinkRequest): Flow<Unit> = flow {
        remoteUserService.linkUserSite(params.userId, params.subscriberId)
        emit(Unit)
    }

    override fun getUser(connectionState: ConnectionState?): Flow<UserEntity> {
        return when (connectionState) {
            ConnectionState.EmptyState -> UserMappedFlow(getCachedUserFlow())
            is ConnectionState.LoadingState -> getUserFromNetwork()
            is ConnectionState.FlaggedState -> getUserFromNetwork(skipUpdatingCache = connectionState.value)
            // transformLatest cancels the mapper's work for an older cache emission as soon as a
            // newer one arrives.
            null -> getCachedUserFlow().transformLatest(GetUserFlatMapper(this))
        }
    }

    override suspend fun getUserSuspend(connectionState: ConnectionState?): UserEntity? {
        return when (connectionState) {
            ConnectionState.EmptyState -> {
                when (val cacheResult = getUserFromCacheSuspend()) {
                    is CacheResult.Success -> cacheResult.data.toDomain()
                    CacheResult.Missing -> null
                    // In EmptyState an expired user is purged and null is returned; no network
                    // fetch is attempted.
                    CacheResult.Expired -> {
                        cachedUserService.deleteAllUsers()
                        null
                    }
                }
            }
            is ConnectionState.FlaggedState -> getUserFromNetworkSuspend(skipUpdatingCache = connectionState.value)
            ConnectionState.LoadingState -> getUserFromNetworkSuspend()
            // A null state prefers a valid cached user and falls back to the network when the
            // cache has none or has expired.
            null -> {
                when (val cacheResult = getUserFromCacheSuspend()) {
                    is CacheResult.Success -> cacheResult.data.toDomain()
                    CacheResult.Missing -> getUserFromNetworkSuspend()
                    // Stale rows are deleted before refetching. The fetch runs with the default
                    // skipUpdatingCache of false, so the fresh user is saved again.
                    CacheResult.Expired -> {
                        cachedUserService.deleteAllUsers()
                        getUserFromNetworkSuspend()
                    }
                }
            }
        }
    }

    // Bridges the callback-based user request into a coroutine
    internal suspend fun getUserFromNetworkSuspend(skipUpdatingCache: Boolean = false): UserEntity? {
        // The coroutine suspends until one of the listeners resumes the continuation. A null user
        // returns null at once, without touching the cache.
        val user = suspendCancellableCoroutine<User?> { continuation ->
            remoteConnectUserService.getUser(
                UserResponseListener(continuation),
                UserErrorListener(continuation)
            )
        } ?: return null
        // A FlaggedState carrying true skips the cache write, but the fetched user is still
        // returned.
        if (!skipUpdatingCache) {
            cachedUserService.saveUser(user.toDomain())
        }
        return user.toDomain()
    }

    internal fun getUserFromNetwork(skipUpdatingCache: Boolean = false): Flow<UserEntity> = flow {
        // A null network result becomes an IllegalStateException, thrown to whoever collects the
        // flow.
        emit(getUserFromNetworkSuspend(skipUpdatingCache) ?: throw IllegalStateException())
    }

    override suspend fun saveUser(user: User) {
        // This only updates the remote side; the cached user is left unchanged.
        retrofitUserService.updateUser(user.id.toLong(), user)
    }

    override suspend fun clearUser() {
        cachedUserService.deleteAllUsers()
    }

    private fun getCachedUserFlow(): Flow<CacheResult<CachedUser>> = cachedUserService.observeUser().asCachedResultFlow()

    internal suspend fun getUserFromCacheSuspend(): CacheResult<CachedUser> = cachedUserService.getUser().asCachedResult()
}
