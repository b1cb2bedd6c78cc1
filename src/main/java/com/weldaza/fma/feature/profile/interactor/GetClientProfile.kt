/*
 * Builds one ProfileState by suspending once for the client information and then adding a referral
 * type, a gender option and a region before mapping. Null params fall back to a default
 * ProfileLoadParams. Any selection that is not an existing client returns the params' defaultState
 * and skips every other lookup.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.usecase.params.ProfileLoadParams
import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.model2.ClientSelection
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.f.c.mapping.findByName
import com.weldaza.fma.shared.domain.mapping.toProfileState

class GetClientProfile(
    private val getClientInformation: GetClientInformation,
    private val getUserRegion: GetUserRegion,
    private val getGenderOptions: GetGenderOptions,
    private val getReferralTypes: GetReferralTypes
) : SuspendUseCase<ProfileLoadParams, ProfileState> {
    override suspend fun invoke(params: ProfileLoadParams?): ProfileState {
        // The default-constructed params give every later field read a value, so a null argument
        // behaves like an empty request.
        val safeParam = params ?: ProfileLoadParams()
        val clientInfo = getClientInformation.asSuspending(safeParam.clientParams)
        // This check also smart-casts clientInfo, which makes clientInfo.client reachable below.
        if (clientInfo !is ClientSelection.ExistingClient) return safeParam.defaultState
        // This stays null when the client has no referredBy, so the referral types are never
        // fetched in that case.
        val referredType = clientInfo.client.referredBy?.let { referredBy ->
            getReferralTypes().findByName(referredBy)
        }
        // The gender options are fetched only when the client has a gender. If the option list is
        // empty, firstOrNull yields null and the lookup falls through to findByName.
        val gender = clientInfo.client.gender?.let { gender ->
            getGenderOptions(safeParam.genderParams).run {
                // Prefer the first option when it matches the selected gender, else look up the client's gender
                firstOrNull()?.takeIf { it.name == safeParam.selectedGender.name } ?: findByName(gender)
            }
        }
        // The region is requested last and only for existing clients.
        val region = getUserRegion(safeParam.locale)
        return clientInfo.toProfileState(region, referredType, gender)
    }
}
