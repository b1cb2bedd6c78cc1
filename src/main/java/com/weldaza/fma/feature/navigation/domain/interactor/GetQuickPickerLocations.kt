/*
 * Builds the quick picker list: invoke asks GetLocationList for all locations of the current
 * owner, sorted by name, state and country, and wraps that flow so each emitted list becomes one
 * result. On each emission the selected location and saved favorite ids are read afresh. The
 * selected location is then removed from the list, favorite flags are set, favorites move to the
 * front, and at most 30 entries are passed on.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.data.owner.provider.OwnerIdProvider
import com.weldaza.fma.model2.AddressComponent
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.WapLocationEntity
import com.weldaza.fma.data.remote.visits.SavedIdStore as FavoriteLocationsService
import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import com.weldaza.fma.feature.navigation.params.GetWapLocationsParam
import com.weldaza.fma.feature.navigation.results.GetQuickPickerLocationsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Service for a list of quick picker locations
 * @property getOwnerId Provider of the business owner identifier
 * @property getSelectedLocation Service for retrieving the selected location
 * @property getWapLocations Service for retrieving WAP locations
 * @property favoriteLocationIdRepository Service for retrieving favorite location ids
 * @see GetQuickPickerLocationsResult
 */
class GetQuickPickerLocations(
    private val getOwnerId: OwnerIdProvider,
    private val getSelectedLocation: GetSelectedLocation,
    private val getWapLocations: GetLocationList,
    private val favoriteLocationIdRepository: FavoriteLocationsService
) : FlowQuery<Unit, GetQuickPickerLocationsResult> {

    override fun invoke(input: Unit?): Flow<GetQuickPickerLocationsResult> {
        // Int.MAX_VALUE as page size asks for all locations in one page; trimming to 30 happens
        // later in the collector.
        val searchLocationsParam = GetWapLocationsParam(
            ownerId = getOwnerId(),
            pageSize = Int.MAX_VALUE,
            sortOrder = listOf(
                AddressComponent.NAME to true,
                AddressComponent.STATE to true,
                AddressComponent.COUNTRY to true
            )
        )
        return QuickPickerFlow(getWapLocations(searchLocationsParam))
    }

    private inner class QuickPickerFlow(
        private val flow: Flow<List<WapLocationEntity>>
    ) : Flow<GetQuickPickerLocationsResult> {
        override suspend fun collect(collector: FlowCollector<GetQuickPickerLocationsResult>) {
            flow.collect(QuickPickerCollector(collector))
        }

        private inner class QuickPickerCollector(
            private val collector: FlowCollector<GetQuickPickerLocationsResult>,
        ) : FlowCollector<List<WapLocationEntity>> {
            override suspend fun emit(value: List<WapLocationEntity>) {
                val nearest = getSelectedLocation.findSelected()
                val ids = favoriteLocationIdRepository.getIds()
                // sortedWith is stable, so within favorites and within the rest the name, state,
                // country order from the query is kept.
                val filteredList = value
                    .filterNot { it.id == nearest.id }
                    .map { it.copy(isFavorite = ids.contains(it.id)) }
                    .sortedWith(LocationComparator())

                // The selected location is kept outside the list but still gets its favorite flag
                // from the same id set.
                val result = GetQuickPickerLocationsResult(
                    selectedLocation = nearest.copy(isFavorite = ids.contains(nearest.id)),
                    wapLocations = filteredList.take(30),
                    showOtherLocationsButton = filteredList.size >= 30,
                )
                collector.emit(result)
            }
        }

    }

    // Orders favorite locations first
    private class LocationComparator<T: WapLocationEntity> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Arguments are swapped so true sorts before false: a favorite compared with a
            // non-favorite gives -1, and two equal flags give 0.
            return compareValues(o2.isFavorite, o1.isFavorite)
        }
    }
}
