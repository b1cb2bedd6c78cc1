/*
 * Adds or removes a single location id in the saved-id store according to the param's favorited
 * flag, running the store call on the IO dispatcher.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.asyncsupport.DispatcherProvider
import com.weldaza.fma.data.remote.visits.SavedIdStore
import com.weldaza.fma.feature.navigation.params.LocationFavoriteParam
import com.weldaza.fma.model2.SuspendUseCase
import kotlinx.coroutines.withContext

class UpdateLocationFavoriteStatus(
    private val favoriteLocationIdRepository: SavedIdStore,
    private val dispatcherProvider: DispatcherProvider
): SuspendUseCase<LocationFavoriteParam, Unit> {
    override suspend fun invoke(p1: LocationFavoriteParam?) {
        // A null param throws IllegalArgumentException before any store access.
        requireNotNull(p1)

        withContext(dispatcherProvider.ioDispatcher) {
            // Only true saves the id as a one-element list; every other value deletes it.
            when (p1.isFavorited) {
                true -> favoriteLocationIdRepository.saveIds(listOf(p1.id))
                else -> favoriteLocationIdRepository.deleteId(p1.id)
            }
        }
    }
}
