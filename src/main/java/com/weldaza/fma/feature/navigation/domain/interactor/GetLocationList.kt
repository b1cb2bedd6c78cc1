/*
 * Builds paging and sort parameters from a locations request and returns the repository's flow of
 * location lists for them. The page value is taken from the owner id provider and converted to
 * Int.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.data.owner.provider.OwnerIdProvider
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.WapLocationEntity
import com.weldaza.fma.f.c.params.PagedSortParam
import com.weldaza.fma.data.remote.visits.LocationRepository
import com.weldaza.fma.feature.navigation.params.GetWapLocationsParam
import kotlinx.coroutines.flow.Flow

class GetLocationList (
    private val getOwnerId: OwnerIdProvider,
    private val locationRepository: LocationRepository
) : FlowQuery<GetWapLocationsParam, List<WapLocationEntity>> {
    override fun invoke(param: GetWapLocationsParam?): Flow<List<WapLocationEntity>> {
        if (param == null) throw IllegalArgumentException()
        val params = PagedSortParam(
            page = getOwnerId().toInt(),
            pageSize = param.pageSize ?: Int.MAX_VALUE,
            sortOrder = param.sortOrder,
        )
        return locationRepository.getLocationList(params)
    }
}
