/*
 * Combines three checks into one result. The client profile loaded with the given params is
 * validated. Billing info counts as present when the core location does not require a card, or,
 * when it does, when the client has a card on file.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.feature.book.interactor.CoreLocationCheck as CheckCoreCreditCardRequired
import com.weldaza.fma.feature.book.interactor.GetClientHasCardOnFile as ClientHasCardOnFile
import com.weldaza.fma.feature.navigation.results.SubscriberClientRequiredInfoResult
import com.weldaza.fma.feature.profile.interactor.GetClientProfile
import com.weldaza.fma.feature.profile.usecase.params.ProfileLoadParams
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.feature.profile.presentation.ProfileState

/**
 * Service for determining whether the client has entered the required profile and billing info
 * @property getClientProfile GetClientProfile service
 * @property getIsBillingInfoRequired CheckCoreCreditCardRequired service
 * @property getClientHasCardOnFile ClientHasCardOnFile service
 * @property validator Profile validator
 */
class GetSubscriberClientHasRequiredInfo(
    private val getClientProfile: GetClientProfile,
    private val getIsBillingInfoRequired: CheckCoreCreditCardRequired,
    private val getClientHasCardOnFile: ClientHasCardOnFile,
    private val validator: ProfileEditorValidator
) : SuspendUseCase<ProfileLoadParams, SubscriberClientRequiredInfoResult> {

    override suspend fun invoke(params: ProfileLoadParams?): SubscriberClientRequiredInfoResult {
        // params are passed through as given, including null.
        val profile = getClientProfile(params)
        // hasRequiredFields is true only for a VALID status; any other status counts as missing
        // fields.
        val validationState = validator.validate(profile)
        val isRequiredFieldsFinished =
            validationState.validationStatus == ProfileState.ValidationStatus.VALID
        val cardOnFileRequired = getIsBillingInfoRequired()
        // Example: card required and no card on file gives false; card not required gives true
        // without calling getClientHasCardOnFile.
        val billingRequired = when {
            cardOnFileRequired -> getClientHasCardOnFile()
            else -> true
        }

        return SubscriberClientRequiredInfoResult(
            hasBillingInfo = billingRequired,
            hasRequiredFields = isRequiredFieldsFinished
        )
    }
}
