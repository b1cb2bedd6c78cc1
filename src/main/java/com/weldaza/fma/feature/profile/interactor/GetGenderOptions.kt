/*
 * Loads the gender options for the currently selected location, but only when the required profile
 * fields mark gender as required; otherwise it returns an empty list. The selected location's id
 * becomes the site id in a repository request that carries the caller's include flags. If the
 * error parser maps a Volley failure to the signed-in-user error, the result is a one-item list
 * holding the fallback option. Every other Volley failure goes back to the caller.
 */
package com.weldaza.fma.feature.profile.interactor

import com.android.volley.VolleyError
import com.weldaza.fma.model2.GenderOptionEntity
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.f.c.params.FindGenderOptionsParam
import com.weldaza.fma.f.c.params.GetGenderOptionsParam
import com.weldaza.fma.data.remote.visits.ItemProvider as GenderOptionsRepository
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import com.galrelor.connect.utils.VolleyErrorParser

class GetGenderOptions(
    private val getSelectedLocation: GetSelectedLocation,
    private val genderOptionsRepository: GenderOptionsRepository,
    private val getFallbackGenderOption: GetFallbackGenderOption,
    private val volleyErrorParser: VolleyErrorParser,
    private val getRequiredFields: GetRequiredProfileFields
) : SuspendUseCase<GetGenderOptionsParam?, List<GenderOptionEntity>> {
    override suspend fun invoke(param: GetGenderOptionsParam?): List<GenderOptionEntity> {
        // A null param is rejected before any location lookup or network call.
        if (param == null) throw IllegalArgumentException()
        val selectedLocation = getSelectedLocation.findSelected()
        val siteId = selectedLocation.locationId.toInt()
        val repositoryParam = FindGenderOptionsParam(
            siteId, param.includeInactive, param.includeSystem, emptyList()
        )

        return try {
            val requiredFields = getRequiredFields()
            if (requiredFields.gender) {
                val forceRefresh = param.forceRefresh
                // A connection state is passed to the repository only for a forced refresh;
                // otherwise the state is null.
                val state = if (forceRefresh) ConnectionState.DefaultFlaggedState else null

                genderOptionsRepository.fetchItems(
                    repositoryParam,
                    state
                )
            } else {
                emptyList()
            }
        } catch (e: VolleyError) {
            val parsedError = volleyErrorParser.parse(e)
            // Without a signed-in user the server rejects the request; offer the fallback option instead
            if (parsedError?.errorCode == 105 || parsedError?.message == "User is required." ) {
                return listOf(getFallbackGenderOption())
            }
            // Rethrowing passes any other network error on to the caller unchanged.
            throw e
        }
    }
}
