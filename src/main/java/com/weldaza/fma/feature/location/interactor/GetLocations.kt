/*
 * Streams the global settings for the current owner, ignoring its argument and passing the
 * provided owner id to the location repository.
 */
package com.weldaza.fma.feature.location.interactor

import com.weldaza.fma.data.owner.provider.OwnerIdProvider
import com.weldaza.fma.data.remote.visits.LocationRepository
import com.weldaza.fma.model2.GlobalSettingsEntity
import com.weldaza.fma.model2.Transformer
import kotlinx.coroutines.flow.Flow

class GetLocations(
    private val locationRepository: LocationRepository,
    private val getOwnerId: OwnerIdProvider,
) : Transformer<Unit, Flow<GlobalSettingsEntity>> {

    override fun invoke(arg: Unit?): Flow<GlobalSettingsEntity> {
        // The owner id is read once, when invoke runs, not again on each collection of the
        // returned flow.
        return locationRepository.getGlobalSettings(getOwnerId())
    }
}
