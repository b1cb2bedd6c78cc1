package com.weldaza.fma.feature.profile

import android.app.Activity
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.weldaza.fma.binding.EditProfileBinding
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.common.view.applyConstraints
import com.weldaza.fma.feature.common.view.bindEmptyMessage
import com.weldaza.fma.feature.common.view.bindErrorMessage
import com.weldaza.fma.feature.common.view.setConstraintVisibility
import com.weldaza.fma.feature.profile.presentation.ProfileState2
import com.weldaza.fma.feature.profile.presentation.bindings.bindAutoComplete
import com.weldaza.fma.feature.profile.presentation.bindings.bindBooleanCheckBox
import com.weldaza.fma.feature.profile.presentation.bindings.bindCheckBox
import com.weldaza.fma.feature.profile.presentation.bindings.bindTextInput
import com.weldaza.willowlondon.R
import timber.log.Timber

class EditProfileFragment : Fragment() {

    private class ProfileStateObserver(
        private val binding: EditProfileBinding,
        private val emailOptInListener: OnCheckedChangeListener,
        private val liabilityWaiverListener: OnCheckedChangeListener,
        private val cellPhoneWatcher: TextWatcher,
        private val workPhoneWatcher: TextWatcher,
        private val homePhoneWatcher: TextWatcher,
        private val cityWatcher: TextWatcher,
        private val streetAddressWatcher: TextWatcher,
        private val postalCodeWatcher: TextWatcher,
        private val emergencyEmailWatcher: TextWatcher,
        private val emergencyNameWatcher: TextWatcher,
        private val emergencyPhoneWatcher: TextWatcher,
        private val emergencyRelationshipWatcher: TextWatcher,
        private val middleNameWatcher: TextWatcher,
        private val fragment: EditProfileFragment
    ) : Observer<ProfileState2> {

        override fun onChanged(state: ProfileState2) {
            binding.root.applyConstraints {
                setConstraintVisibility(binding.loadingOverlay.root, state.isLoading())
                setConstraintVisibility(binding.scrollView, state.isReady())
                setConstraintVisibility(binding.emptyLayout.root, state.isError())
            }

            fragment.findSaveMenuItem(binding)?.apply {
                isVisible = state.saveButtonView.isVisible
                isEnabled = state.saveButtonView.isEnabled
            }
            binding.formFieldsFlow.visibility = if (state.isFormLoaded()) VISIBLE else GONE
            binding.userAccountGroup.visibility = if (state.isAccountLoaded()) VISIBLE else GONE

            //Post-bind state dependent operations
            when (state) {
                ProfileState2.Loading -> {
                    // NOOP
                }

                is ProfileState2.ErrorState -> {
                    Timber.tag("EditProfileView").e(state.error, "Failed to load profile")
                    binding.emptyLayout.emptyLayout.bindErrorMessage(
                        headerText = state.header,
                        details = state.subHeader,
                        tryAgainFn = fragment::onRefresh
                    )
                }

                ProfileState2.Idle -> {
                    binding.emptyLayout.emptyLayout.bindEmptyMessage(
                        headerText = fragment.getString(R.string.profile_logged_out_header),
                        subHeaderText = "",
                        imageRes = R.drawable.ic_profile_default
                    )
                }

                is ProfileState2.Finished -> {
                    fragment.editProfileViewModel.publishUpdates {
                        when (it) {
                            is ApiResult.Success -> {
                                // Successfully updated
                                fragment.activity?.apply {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            }

                            is ApiResult.Failure -> {
                                Toast.makeText(
                                    binding.root.context,
                                    R.string.profile_updatemyinfo_error_updating,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }

                is ProfileState2.AccountLoaded,
                is ProfileState2.FormLoaded,
                -> {
                    // NOOP
                }
            }

            state.identityView?.let { identityView ->
                binding.fullName.apply {
                    text = identityView.fullName
                    setTextColor(identityView.color)
                }

                binding.userEmailAddress.apply {
                    isVisible = identityView.hasEmailAddress()
                    text = identityView.emailAddress
                }
            }

            state.profileFormView?.let { view ->
                bindAutoComplete(
                    autocompleteField = view.country,
                    autoCompleteLayout = binding.countryLayout,
                    autoCompleteInput = binding.countryInput,
                    onItemClickListener = fragment.countrySelectedListener(),
                )

                bindAutoComplete(
                    autocompleteField = view.state,
                    autoCompleteLayout = binding.stateLayout,
                    autoCompleteInput = binding.stateInput,
                    onItemClickListener = fragment.stateSelectedListener(),
                )

                bindAutoComplete(
                    autocompleteField = view.gender,
                    autoCompleteLayout = binding.genderLayout,
                    autoCompleteInput = binding.genderInput,
                    onItemClickListener = fragment.genderSelectedListener(),
                )

                bindAutoComplete(
                    autocompleteField = view.referredBy,
                    autoCompleteLayout = binding.referredByLayout,
                    autoCompleteInput = binding.referredByInput,
                    onItemClickListener = fragment.referredBySelectedListener(),
                )

                bindCheckBox(
                    checkboxField = view.emailOptIn,
                    checkBoxLayout = binding.emailOptInLayout,
                    checkBox = binding.emailOptInCheckbox,
                    onCheckedChangeListener = emailOptInListener,
                )

                bindBooleanCheckBox(
                    checkboxField = view.liabilityWaiver,
                    checkBoxLayout = binding.liabilityWaiverLayout,
                    checkBox = binding.liabilityWaiverCheckbox,
                    onCheckedChangeListener = liabilityWaiverListener,
                )

                bindTextInput(
                    textField = view.cellPhone,
                    layout = binding.cellPhoneLayout,
                    input = binding.cellPhoneInput,
                    textWatcher = cellPhoneWatcher,
                )

                bindTextInput(
                    textField = view.workPhone,
                    layout = binding.workPhoneLayout,
                    input = binding.workPhoneInput,
                    textWatcher = workPhoneWatcher,
                )

                bindTextInput(
                    textField = view.homePhone,
                    layout = binding.homePhoneLayout,
                    input = binding.homePhoneInput,
                    textWatcher = homePhoneWatcher,
                )

                bindTextInput(
                    textField = view.city,
                    layout = binding.cityLayout,
                    input = binding.cityInput,
                    textWatcher = cityWatcher,
                )

                bindTextInput(
                    textField = view.streetAddress,
                    layout = binding.streetAddressLayout,
                    input = binding.streetAddressInput,
                    textWatcher = streetAddressWatcher,
                )

                bindTextInput(
                    textField = view.postalCode,
                    layout = binding.postalCodeLayout,
                    input = binding.postalCodeInput,
                    textWatcher = postalCodeWatcher,
                )

                bindTextInput(
                    textField = view.emergencyContactEmail,
                    layout = binding.emergencyContactEmailLayout,
                    input = binding.emergencyContactEmailInput,
                    textWatcher = emergencyEmailWatcher,
                )

                bindTextInput(
                    textField = view.emergencyContactName,
                    layout = binding.emergencyContactNameLayout,
                    input = binding.emergencyContactNameInput,
                    textWatcher = emergencyNameWatcher,
                )

                bindTextInput(
                    textField = view.emergencyContactPhone,
                    layout = binding.emergencyContactPhoneLayout,
                    input = binding.emergencyContactPhoneInput,
                    textWatcher = emergencyPhoneWatcher,
                )

                bindTextInput(
                    textField = view.emergencyContactRelationship,
                    layout = binding.emergencyContactRelationshipLayout,
                    input = binding.emergencyContactRelationshipInput,
                    textWatcher = emergencyRelationshipWatcher,
                )

                bindTextInput(
                    textField = view.middleName,
                    layout = binding.middleNameLayout,
                    input = binding.middleNameInput,
                    textWatcher = middleNameWatcher
                )

                // Birthday and subheadings
                view.birthDate.apply {
                    binding.birthdayLayout.visibility = if (isVisible()) VISIBLE else GONE
                    binding.birthdayLayout.isEnabled = isEnabled()
                    binding.birthdayInput.setText(displayValue)
                }
                binding.emergencyContactInfoHeader.visibility =
                    if (view.emergencyContactInfoVisible()) VISIBLE else GONE
                binding.additionalInfoHeader.visibility =
                    if (view.additionalInfoVisible()) VISIBLE else GONE
            }
        }
    }
}
