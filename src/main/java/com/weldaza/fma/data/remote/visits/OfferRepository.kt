package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.model2.UserSiteEntity
import kotlinx.coroutines.flow.Flow

/**
 * Provides featured offers for the user.
 */
interface OfferRepository {
    /**
     * Observes featured offers as a Flow.
     */
    fun observeOffers(connectionState: ConnectionState?): Flow<List<UserSiteEntity>>
}
