/*
 * Signs the user out by clearing preferences, auth state and the session on the caller's context,
 * then wiping cached purchases, passes, video data, the stored user and payment methods on the IO
 * dispatcher. The optional callback runs only after all of these finish.
 */
package com.weldaza.fma.feature.profile.interactor

import android.content.SharedPreferences
import app.video.model.VirtualWellnessRepository
import app.session.UserSession
import com.weldaza.fma.asyncsupport.DispatcherProvider
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.data.remote.visits.AuthSession
import com.weldaza.fma.data.remote.visits.UserRepository
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.core.data.cache.CachedPurchaseHistoryService
import com.weldaza.fma.core.data.cache.PassDao
import com.weldaza.fma.geofence.GeofenceEngager
import kotlinx.coroutines.withContext

class LogoutUser(
    private val userRepository: UserRepository,
    private val engageGeoFence: GeofenceEngager,
    private val purgePaymentMethods: PurgePaymentMethods,
    private val purchaseHistoryDao: CachedPurchaseHistoryService,
    private val sharedPreferences: SharedPreferences,
    private val passwordAuthorizationRepository: AuthSession,
    private val passesDao: PassDao,
    private val virtualWellnessRepository: VirtualWellnessRepository,
    private val credentialsManager: AppPreferences,
    private val dispatchers: DispatcherProvider,
) : SuspendUseCase<(() -> Unit)?, Unit> {

    override suspend fun invoke(func: (() -> Unit)?) {
        // engage the geofence with an empty callback
        engageGeoFence {
        }
        //clear the shared preferences
        sharedPreferences.edit().clear().apply()
        // These steps run on the calling context before the IO block, so the session is already
        // ended when the caches are wiped.
        passwordAuthorizationRepository.logout()
        credentialsManager.client = null
        UserSession.logout()
        // The block suspends until each delete completes in order; if one throws, the remaining
        // deletes and the callback are skipped.
        withContext(dispatchers.ioDispatcher) {
            purchaseHistoryDao.deleteAll()
            passesDao.deleteAllPasses()
            virtualWellnessRepository.purgeAll()
            userRepository.clearUser()
            purgePaymentMethods()
        }
        // The callback is invoked back on the caller's context, after withContext has returned.
        func?.invoke()
    }
}
