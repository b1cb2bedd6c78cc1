package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.ClientSelection
import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.GenderOptionEntity
import com.weldaza.fma.model2.LiabilityWaiver
import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import com.weldaza.fma.model2.ReferralTypeEntity
import com.weldaza.fma.model2.StateEntity
import com.weldaza.fma.core.domain.mapping.findByName
import com.weldaza.fma.core.domain.mapping.toProfileState
import com.weldaza.fma.feature.login.domain.interactor.GetProvinces
import com.weldaza.fma.feature.login.interactor.GetWorldRegions
import com.weldaza.fma.feature.login.param.GetProvincesParam
import com.weldaza.fma.feature.profile.domain.interactor.model.EditProfileSettings
import com.weldaza.fma.feature.profile.usecase.params.ProfileEditViewParam
import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import com.weldaza.fma.feature.profile.presentation.mapping.mergeWithPending
import com.weldaza.fma.feature.profile.presentation.mapping.toNamePresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart

internal class GetEditProfileView(
    internal val getClientInformation: GetClientInformation,
    internal val getRequiredFields: GetRequiredFields,
    internal val getCountries: GetWorldRegions,
    private val getProvinces: GetProvinces,
    private val getUserIdentityInfo: GetUserIdentityInfo,
    internal val getLiabilityWaiver: GetLiabilityWaiver,
    internal val getGymSettings: GetGymSettings,
    private val getUserRegion: GetUserRegion,
    private val getGenderOptions: GetGenderOptions,
    private val getReferralTypes: GetReferralTypes,
    private val getPendingProfileUpdate: ObserveClientProfile,
) : FlowQuery<ProfileEditViewParam, ProfileViewState> {

    override fun invoke(param: ProfileEditViewParam?): Flow<ProfileViewState> {

        return param?.let {
            getUserIdentityInfo()
                .flatMapLatest(LoadProfileViewFunction(this, it))
                .catch(ProfileErrorHandler(this, it))
                .onStart(LoadingStateEmitter())
        } ?: throw IllegalStateException("GetProfileEditViewParam is required")
    }

    internal suspend fun getProfileViewForLoggedInUser(
        param: ProfileEditViewParam,
        allowEdit: Boolean,
        identity: EditProfileSettings
    ): Flow<ProfileViewState> = flow {
        val clientInfo = getClientInformation.asSuspending(param.clientProfileParam.clientInformationParam)
        if (clientInfo is ClientSelection.ExistingClient) {
            if (allowEdit) {
                val requiredFields = getRequiredFields()
                val countries = getCountries()
                val eula = getLiabilityWaiver()

                val gender = getGenderList(requiredFields, param)
                val referredBy = getReferrerList(requiredFields)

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
                    ProfileViewState.AccountLoaded(
                        identity.toNamePresentation(
                            param.emptyFullName,
                            param.emptyFullNameColor,
                            param.fullNameColor
                        )
                    )
                )
            }
        } else {
            emit(
                ProfileViewState.ErrorState(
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
        param: ProfileEditViewParam,
        referralOptions: List<ReferralTypeEntity>,
        genderOptions: List<GenderOptionEntity>,
        requiredFields: ProfileRequiredFieldsEntity,
        countries: List<CountryEntity>,
        waiver: LiabilityWaiver?,
        identity: EditProfileSettings?
    ): Flow<ProfileViewState> {
        val clientFlow = getPendingProfileUpdate().mapLatest { pending ->
            val user = mapClientProfile(
                client,
                param,
                referralOptions,
                genderOptions
            )
            mergeWithPending(user, pending)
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

    internal suspend fun mapClientProfile(
        client: ClientSelection.ExistingClient,
        param: ProfileEditViewParam,
        isReferrers: List<ReferralTypeEntity>,
        genders: List<GenderOptionEntity>
    ): ProfileState {
        val userRegion = getUserRegion(param.clientProfileParam.locale)
        return client.toProfileState(
            userRegion,
            client.client.referredBy?.let { isReferrers.findByName(it) },
            // Use the first option when it is the fallback gender, otherwise the option matching
            // the client's gender.
            client.client.gender?.let { gender ->
                genders.firstOrNull()?.takeIf { it.name == param.clientProfileParam.fallbackGender.name }
                    ?: genders.findByName(gender)
            }
        )
    }

    internal suspend fun getReferrerList(requiredFields: ProfileRequiredFieldsEntity) =
        if (requiredFields.isReferredByRequired()) {
            getReferralTypes()
        } else {
            emptyList()
        }


    internal suspend fun getGenderList(
        requiredFields: ProfileRequiredFieldsEntity,
        locale: ProfileEditViewParam,
    ) =
        if (requiredFields.isGenderRequired()) {
            getGenderOptions.getGenderOptions(locale.clientProfileParam.genderOptionsParam)
        } else {
            emptyList()
        }

    internal suspend fun getStates(
        country: CountryEntity?,
        requiredFields: ProfileRequiredFieldsEntity,
    ): List<StateEntity> =
        if (!requiredFields.isStateRequired() || country == null) {
            emptyList()
        } else {
            getProvinces(GetProvincesParam(country)) ?: emptyList()
        }


}
