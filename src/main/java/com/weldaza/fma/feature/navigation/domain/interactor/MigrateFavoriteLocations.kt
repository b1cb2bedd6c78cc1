/*
 * Converts a serialized list of favorite location ids into entries in the saved-id store,
 * returning early on null or empty input and ignoring any exception thrown during conversion or
 * saving.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.data.remote.visits.SavedIdStore
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.util.SerializationUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class MigrateFavoriteLocations(
    private val favoriteLocationIdRepository: SavedIdStore
): SuspendUseCase<String?, Unit> {
    override suspend fun invoke(p1: String?) {
        // Null or empty input leaves the store untouched.
        if (p1.isNullOrEmpty()) return

        try {
            // Deserialization runs synchronously inside the block; a result that is not an
            // ArrayList becomes null.
            val serializedIds = suspendCancellableCoroutine<ArrayList<String>?> { continuation ->
                @Suppress("UNCHECKED_CAST")
                continuation.resume(SerializationUtil.deserialize(p1) as? ArrayList<String>)
            }

            // A null result saves an empty list; a non-numeric entry makes toLong throw before
            // saveIds runs, so nothing is saved.
            favoriteLocationIdRepository.saveIds(
                serializedIds?.map { it.toLong() } ?: emptyList()
            )
        } catch (e: Exception) {
            // Failures during migration are ignored.
        }
    }
}
