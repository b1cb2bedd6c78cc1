/*
 * Streams ProfileState by observing client information and enriching each emission the same way
 * GetClientProfile does for a single read. mapLatest cancels an unfinished enrichment when a newer
 * client emission arrives, so only the latest selection yields a state. The params are resolved
 * once per invoke and shared by every emission.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.usecase.params.ProfileLoadParams
import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.model2.ClientSelection
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.shared.domain.mapping.findByName
import com.weldaza.fma.shared.domain.mapping.toProfileState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class ObserveClientProfile2(
    private val getClientInformation: GetClientInformation,
    private val getUserRegion: GetUserRegion,
    private val getGenderOptions: GetGenderOptions,
    private val getReferralTypes: GetReferralTypes
) : FlowQuery<ProfileLoadParams, ProfileState> {

    override operator fun invoke(param: ProfileLoadParams?): Flow<ProfileState> {
        val safeParam = param ?: ProfileLoadParams()
        return getClientInformation(safeParam.clientParams).mapLatest { clientInfo ->
            if (clientInfo !is ClientSelection.ExistingClient) return@mapLatest safeParam.defaultState
            // Here the region is fetched first, on every existing-client emission, before the
            // referral and gender lookups.
            val region = getUserRegion(safeParam.locale)
            val referralType = clientInfo.client.referredBy?.let { referredBy ->
                getReferralTypes().findByName(referredBy)
            }
            // An empty option list makes firstOrNull null, so the client's own gender is looked up
            // with findByName.
            val gender = clientInfo.client.gender?.let { gender ->
                getGenderOptions(safeParam.genderParams).run {
                    // Prefer the first option when it matches the selected gender, else look up the client's gender
                    firstOrNull()?.takeIf { it.name == safeParam.selectedGender.name } ?: findByName(gender)
                }
            }
            clientInfo.toProfileState(region, referralType, gender)
        }
    }
}
