/*
 * Builds the edit-profile screen state as a flow. Each identity value from GetUserIdentityInfo is
 * passed through LoadProfileViewFunction, with ProfileErrorHandler and LoadingStateEmitter
 * attached; all three receive this instance and the param. When the client exists and editing is
 * allowed, the form options are fetched once: required fields, countries, waiver, genders and
 * referral types. Each pending profile update is then merged with those options. Option lists come
 * back empty when their field is not required, and in that case the matching service is never
 * called.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.ClientSelection
import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.GenderOptionEntity
import com.weldaza.fma.model2.LiabilityWaiver
import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import com.weldaza.fma.model2.ReferralTypeEntity
import com.weldaza.fma.model2.StateEntity
import com.weldaza.fma.f.c.mapping.findByName
import com.weldaza.fma.shared.domain.mapping.toProfileState
import com.weldaza.fma.feature.login.interactor.GetWorldRegions2
import com.weldaza.fma.feature.login.interactor.GetWorldRegions
import com.weldaza.fma.feature.login.param.GetProvincesParam
import com.weldaza.fma.feature.profile.domain.interactor.settings.EditProfileSettings
import com.weldaza.fma.feature.profile.domain.interactor.params.GetProfileEditViewParam
import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.feature.profile.presentation.ProfileState2
import com.weldaza.fma.feature.profile.presentation.mapping.mergeWithPending
import com.weldaza.fma.feature.profile.presentation.mapping.toPresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart

class GetEditProfileView(
    internal val getClientInformation: GetClientInformation,
    internal val getRequiredFields: GetRequiredProfileFields,
    internal val getCountries: GetWorldRegions,
    private val getProvinces: GetWorldRegions2,
    private val getUserIdentityInfo: GetUserIdentityInfo,
    internal val getLiabilityWaiver: GetLiabilityWaiver,
    internal val getGymSettings: GetGymSettings,
    private val getUserRegion: GetUserRegion,
    private val getGenderOptions: GetGenderOptions,
    private val getReferralTypes: GetReferralTypes,
    private val getPendingProfileUpdate: ObserveClientProfile,
) : FlowQuery<GetProfileEditViewParam, ProfileState2> {

    /**
     * A null param throws here, before any flow exists. transformLatest cancels unfinished work
     * for an older identity when a newer one arrives. catch covers failures from the identity flow
     * and the transform, and the onStart action runs before the identity flow is collected.
     */
    override fun invoke(param: GetProfileEditViewParam?): Flow<ProfileState2> {

        return param?.let {
            getUserIdentityInfo.asFlow()
                .transformLatest(LoadProfileViewFunction(this, it))
                .catch(ProfileErrorHandler(this, it))
                .onStart(LoadingStateEmitter())
        } ?: throw IllegalStateException("GetProfileEditViewParam is required")
    }

    internal suspend fun getProfileViewForLoggedInUser(
        param: GetProfileEditViewParam,
        allowEdit: Boolean,
        identity: EditProfileSettings
    ): Flow<ProfileState2> = flow {
        // The client is read once per call, so every later emission reuses this snapshot.
        val clientInfo = getClientInformation.asSuspending(param.getClientProfileParam.clientParams)
        if (clientInfo is ClientSelection.ExistingClient) {
            // When editing is not allowed, one account state built from identity is emitted and no
            // form options are loaded.
            if (allowEdit) {
                // These three lookups run one after another and only once. Their results are
                // shared by every merged emission below.
                val requiredFields = getRequiredFields()
                val countries = getCountries.loadRegions()
                val eula = getLiabilityWaiver()

                // Both lists depend on requiredFields, so they must be fetched after it.
                val gender = getGenderList(requiredFields, param)
                val referredBy = getReferrerList(requiredFields)

                // collect(this) forwards each merged emission into this builder. This flow stays
                // active for as long as the merged flow keeps emitting.
                getMergedProfileView(
                    clientInfo,
                    param,
                    referredBy,
                    gender,
                    requiredFields,
                    countries,
                    eula,
                    identity
                ).collect(this)
            } else {

                emit(
                    ProfileState2.AccountLoaded(
                        identity.toPresentation(
                            param.emptyFullName,
                            param.emptyFullNameColor,
                            param.fullNameColor
                        )
                    )
                )
            }
        } else {
            // Any selection other than ExistingClient ends in a single error state that carries
            // the param's generic error message.
            emit(
                ProfileState2.ErrorState(
                    IllegalStateException("No client was available"),
                    param.genericErrorMessage,
                    ""
                )
            )
        }

    }

    /**
     * Merges the client profile with pending profile updates and the form options into a single
     * view state.
     */
    internal fun getMergedProfileView(
        client: ClientSelection.ExistingClient,
        param: GetProfileEditViewParam,
        referralOptions: List<ReferralTypeEntity>,
        genderOptions: List<GenderOptionEntity>,
        requiredFields: ProfileRequiredFieldsEntity,
        countries: List<CountryEntity>,
        waiver: LiabilityWaiver,
        identity: EditProfileSettings
    ): Flow<ProfileState2> {
        // Every pending update rebuilds the profile from the same client and options, then
        // overlays the pending values. mapLatest drops a rebuild that is still suspended in the
        // region lookup once a newer pending value arrives.
        val clientFlow = getPendingProfileUpdate().mapLatest { pending ->
            val user = mapClientProfile(
                client,
                param,
                referralOptions,
                genderOptions
            )
            user.mergeWithPending(pending)
        }

        return MergedProfileFlow(
            clientFlow,
            this,
            param,
            requiredFields,
            genderOptions,
            referralOptions,
            countries,
            identity,
            waiver,
        )
    }

    /**
     * The region comes from the profile param's locale, and the referral is matched by name only
     * when the client has one.
     */
    internal suspend fun mapClientProfile(
        client: ClientSelection.ExistingClient,
        param: GetProfileEditViewParam,
        referralOptions: List<ReferralTypeEntity>,
        genders: List<GenderOptionEntity>
    ): ProfileState {
        val userRegion = getUserRegion(param.getClientProfileParam.locale)
        // Example: the client's gender is set and the first option's name equals selectedGender's
        // name, so the first option is used whatever the client's own value is. A null client
        // gender passes null, and an empty option list, as when gender is not required, also ends
        // the first check with null.
        return client.toProfileState(
            userRegion,
            client.client.referredBy?.let { referralOptions.findByName(it) },
            // Use the first option when it is the fallback gender, otherwise the option matching
            // the client's gender.
            client.client.gender?.let { gender ->
                genders.firstOrNull()?.takeIf { it.name == param.getClientProfileParam.selectedGender.name }
                    ?: genders.findByName(gender)
            }
        )
    }

    /**
     * Referral types are fetched only when the referredBy field is required. Otherwise the result
     * is an empty list with no service call.
     */
    internal suspend fun getReferrerList(requiredFields: ProfileRequiredFieldsEntity) =
        if (requiredFields.referredBy) {
            getReferralTypes()
        } else {
            emptyList()
        }


    /**
     * Gender options are fetched with the profile param's gender params only when gender is
     * required.
     */
    internal suspend fun getGenderList(
        requiredFields: ProfileRequiredFieldsEntity,
        param: GetProfileEditViewParam,
    ) =
        if (requiredFields.gender) {
            getGenderOptions(param.getClientProfileParam.genderParams)
        } else {
            emptyList()
        }

    /**
     * Provinces are fetched for the given country only when state is required and a country is
     * present. Otherwise the result is an empty list.
     */
    internal suspend fun getStates(
        country: CountryEntity?,
        requiredFields: ProfileRequiredFieldsEntity,
    ): List<StateEntity> =
        if (!requiredFields.state || country == null) {
            emptyList()
        } else {
            getProvinces.fetchWorldRegions(GetProvincesParam(country))
        }


}
