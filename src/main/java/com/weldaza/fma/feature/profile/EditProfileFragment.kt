/*
 * Builds the edit-profile screen: it inflates the form, sends each edit from the text, checkbox
 * and autocomplete inputs to the view model as a pending change, and renders each profile state
 * the view model publishes. onCreateView creates the four autocomplete adapters, the birthday
 * picker link and the text watchers, then passes the watchers and checkbox listeners to
 * ProfileStateObserver, which binds the fields again whenever a new ProfileState2 arrives. Saving
 * takes two steps: the toolbar menu asks the view model to validate, and a Finished state then
 * publishes the updates. On success the activity closes with RESULT_OK; on failure a toast is
 * shown. The birthday goes out by navigation to a date picker and comes back as epoch seconds in a
 * fragment result under BIRTHDAY_KEY.
 */
package com.weldaza.fma.feature.profile

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.MenuItem
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.weldaza.fma.adapter.AutoCompleteAdapterFactory
import com.weldaza.fma.asyncsupport.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.domain.WaiverAgreementResult
import com.weldaza.fma.feature.profile.domain.interactor.params.GetProfileEditViewParam
import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.GenderOptionEntity
import com.weldaza.fma.model2.ReferralTypeEntity
import com.weldaza.fma.model2.StateEntity
import org.apache.commons.text.similarity.JaroWinklerSimilarity
import org.koin.androidx.viewmodel.ext.android.viewModel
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
import com.weldaza.fma.util.getDateTimeFormatter
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import timber.log.Timber

class EditProfileFragment : Fragment() {

    /**
     * Koin creates the view model lazily on first access and scopes it to this fragment.
     */
    val editProfileViewModel: EditProfileViewModel by viewModel()

    /**
     * This is a second name for the same instance. The getter returns editProfileViewModel on each
     * call, so both names refer to one object.
     */
    val viewModel: EditProfileViewModel
        get() = editProfileViewModel

    /**
     * Set in onCreateView. Every listener and observer below reads it, so none of them may run
     * before the view is created.
     */
    private lateinit var binding: EditProfileBinding
    /**
     * The four adapters are created in onCreateView. The item-click listeners built on each form
     * state read them again.
     */
    private lateinit var countryAdapter: AutoCompleteAdapter<Any>
    private lateinit var stateAdapter: AutoCompleteAdapter<Any>
    private lateinit var genderAdapter: AutoCompleteAdapter<Any>
    private lateinit var referredByAdapter: AutoCompleteAdapter<Any>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditProfileBinding.inflate(inflater, container, false)
        binding.appToolbar.appToolbar.apply {
            setTitle(R.string.edit_profile_title)
            inflateMenu(R.menu.menu_edit_profile)
            // The listener ignores which item was clicked, so any menu item starts validation.
            // Saving itself happens later, when a Finished state arrives.
            setOnMenuItemClickListener {
                viewModel.validatePendingChanges()
                true
            }
            // Closing this way sets no result, so the calling activity gets Android's default
            // RESULT_CANCELED.
            setNavigationOnClickListener { activity?.finish() }
        }
        // Typed text that matches no option is fixed to the closest one, which is then the field's value
        countryAdapter = autoCompleteAdapter(binding.countryInput) { viewModel.setPendingCountry(it as CountryEntity?) }
        stateAdapter = autoCompleteAdapter(binding.stateInput) { viewModel.setPendingState(it as StateEntity?) }
        genderAdapter = autoCompleteAdapter(binding.genderInput) { viewModel.setPendingGender(it as GenderOptionEntity?) }
        referredByAdapter = autoCompleteAdapter(binding.referredByInput) { viewModel.setPendingReferredBy(it as ReferralTypeEntity?) }
        // The birthday text field has no text watcher, so its value reaches the view model only
        // through the picker result registered below.
        binding.birthdayInput.setOnClickListener(BirthdayPickerForwarder(BirthdayPickerLauncher(this, binding)))
        // The listener is tied to viewLifecycleOwner, so it goes away with the view. The value is
        // read under the same key the request used, as epoch seconds; for example, 86400 becomes
        // 1970-01-02T00:00:00Z.
        parentFragmentManager.setFragmentResultListener(BIRTHDAY_KEY, viewLifecycleOwner) { key, result ->
            viewModel.setPendingBirthDate(Instant.ofEpochSecond(result.getLong(key)))
        }
        // The waiver text only opens the liability waiver screen. The checkbox value is sent
        // separately through liabilityWaiverListener.
        binding.liabilityWaiverMessage.setOnClickListener {
            findNavController().navigate(EditProfileFragmentDirections.actionToLiabilityWaiverFragment())
        }

        // doAfterTextChanged attaches each watcher to its field at once and also returns it, so
        // the observer receives the same watcher object to pass to bindTextInput.
        val observer = ProfileStateObserver(
            binding,
            emailOptInListener = OnCheckedChangeListener { _, checked -> viewModel.setPendingOptIn(checked) },
            liabilityWaiverListener = OnCheckedChangeListener { _, checked ->
                viewModel.setPendingLiabilityWaiver(if (checked) WaiverAgreementResult.YES else WaiverAgreementResult.NO)
            },
            cellPhoneWatcher = binding.cellPhoneInput.doAfterTextChanged { viewModel.setPendingMobilePhone(it?.toString()) },
            workPhoneWatcher = binding.workPhoneInput.doAfterTextChanged { viewModel.setPendingWorkPhone(it?.toString()) },
            homePhoneWatcher = binding.homePhoneInput.doAfterTextChanged { viewModel.setPendingHomePhone(it?.toString()) },
            cityWatcher = binding.cityInput.doAfterTextChanged { viewModel.setPendingCity(it?.toString()) },
            streetAddressWatcher = binding.streetAddressInput.doAfterTextChanged { viewModel.setPendingAddress(it?.toString()) },
            postalCodeWatcher = binding.postalCodeInput.doAfterTextChanged { viewModel.setPendingPostalCode(it?.toString()) },
            emergencyEmailWatcher = binding.emergencyContactEmailInput.doAfterTextChanged { viewModel.setPendingEmergencyContactEmail(it?.toString()) },
            emergencyNameWatcher = binding.emergencyContactNameInput.doAfterTextChanged { viewModel.setPendingEmergencyContactName(it?.toString()) },
            emergencyPhoneWatcher = binding.emergencyContactPhoneInput.doAfterTextChanged { viewModel.setPendingEmergencyContactPhone(it?.toString()) },
            emergencyRelationshipWatcher = binding.emergencyContactRelationshipInput.doAfterTextChanged { viewModel.setPendingEmergencyContactRelationship(it?.toString()) },
            middleNameWatcher = binding.middleNameInput.doAfterTextChanged { viewModel.setPendingMiddleName(it?.toString()) },
            fragment = this,
        )
        // Profile states arrive through this LiveData. Observing with viewLifecycleOwner stops
        // delivery once the view is destroyed.
        viewModel.loadProfileView(GetProfileEditViewParam.create(requireContext())).observe(viewLifecycleOwner, observer)
        // State options come in on their own stream, apart from the profile state.
        viewModel.stateOptions.observe(viewLifecycleOwner, StateOptionsObserver<Unit>(binding))
        return binding.root
    }

    /**
     * The factory is invoked to get an adapter, which is installed both as the dropdown's data and
     * as its validator. The option list starts empty and mutable. JaroWinklerSimilarity scores a
     * pair of strings from 0 to 1, and 0.7 is passed along with it.
     */
    private fun autoCompleteAdapter(input: AutoCompleteTextView, afterValidationAutoFix: (Any?) -> Unit): AutoCompleteAdapter<Any> =
        AutoCompleteAdapterFactory(
            this, android.R.layout.simple_dropdown_item_1line, 0, mutableListOf(),
            JaroWinklerSimilarity(), 0.7, afterValidationAutoFix,
        )().also {
            input.setAdapter(it)
            // As the validator, the adapter is asked by the AutoCompleteTextView whether the
            // current text is valid when validation runs. If it is not, the field calls the
            // adapter's fixText.
            input.validator = it
        }

    /**
     * Menu.findItem returns null when the menu has no item with this id, which is why callers use
     * a safe call.
     */
    fun findSaveMenuItem(binding: EditProfileBinding): MenuItem? =
        binding.appToolbar.appToolbar.menu.findItem(R.id.save_profile)

    /**
     * Each call builds a new listener. The observer calls these four on every state that carries a
     * form view.
     */
    fun countrySelectedListener() = itemClickListener(binding.countryInput, AutoCompleteSelectLambda(countryAdapter, this))

    fun stateSelectedListener() = itemClickListener(binding.stateInput, AutoCompleteSelectBirthLambda(stateAdapter, this))

    fun genderSelectedListener() = itemClickListener(binding.genderInput, AutoCompleteSelectNewLambda(genderAdapter, this))

    fun referredBySelectedListener() =
        itemClickListener(binding.referredByInput, AutoCompleteSelectFieldLambda(referredByAdapter, this))

    /**
     * Only the clicked position is passed on, together with the input field this listener belongs
     * to.
     */
    private fun itemClickListener(input: AutoCompleteTextView, select: (AutoCompleteTextView, Int) -> Unit) =
        AdapterView.OnItemClickListener { _, _, position, _ -> select(input, position) }

    /** The birthday's display form, which the field shows and the picker reads back. */
    internal val dateFormat: DateTimeFormatter = getDateTimeFormatter(Locale.getDefault())

    /** Opens the birthday picker on [date] (else the latest date allowed); the day picked comes back under [BIRTHDAY_KEY]. */
    internal fun showBirthdayPicker(date: OffsetDateTime?) {
        // The bounds are rebuilt from the context each time the picker opens. All three instants
        // are sent as epoch seconds, the unit the result listener in onCreateView converts back.
        val param = GetProfileEditViewParam.create(requireContext())
        findNavController().navigate(EditProfileFragmentDirections.actionToBirthdayDatePickerDialog(
            param.minBirthDate.epochSecond, param.maxBirthDate.epochSecond,
            (date?.toInstant() ?: param.maxBirthDate).epochSecond, BIRTHDAY_KEY,
        ))
    }

    /**
     * Reloads the profile with params built from the view's context. Nothing is returned or
     * observed here.
     */
    internal fun refresh(view: View) {
        viewModel.loadProfile(GetProfileEditViewParam.create(view.context))
    }

    /**
     * Private, so the key is shared only by this fragment's picker request and its result
     * listener.
     */
    private companion object {
        const val BIRTHDAY_KEY = "edit.profile.birthday"
    }

    /**
     * Renders each ProfileState2 onto the binding. The listeners and watchers are created once in
     * onCreateView and handed in again on every bind, so repeated states reuse the same objects.
     */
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

        /**
         * Work runs in a fixed order: overall visibility, then the save menu item, then actions
         * for the specific state, then the identity and form fields.
         */
        override fun onChanged(state: ProfileState2) {
            // Each of the three areas takes its visibility from its own flag, so more than one can
            // show if the state sets more than one flag.
            binding.root.applyConstraints {
                setConstraintVisibility(binding.loadingOverlay.root, state.isLoading)
                setConstraintVisibility(binding.scrollView, state.isReady)
                setConstraintVisibility(binding.emptyLayout.root, state.isError)
            }

            // Skipped when the menu lacks the save item.
            fragment.findSaveMenuItem(binding)?.apply {
                isVisible = state.saveButtonView.isVisible
                isEnabled = state.saveButtonView.isEnabled
            }
            // The form and the account area use separate flags, so either one may be hidden while
            // the other is shown.
            binding.formFieldsFlow.visibility = if (state.isFormLoaded) VISIBLE else GONE
            binding.userAccountGroup.visibility = if (state.isAccountLoaded) VISIBLE else GONE

            //Post-bind state dependent operations
            when (state) {
                ProfileState2.Loading -> {
                    // NOOP
                }

                is ProfileState2.ErrorState -> {
                    // The error is logged with its throwable. The empty layout then shows the
                    // state's header and subheader, with a refresh action built on this fragment.
                    Timber.tag("EditProfileView").e(state.error, "Failed to load profile")
                    binding.emptyLayout.emptyLayout.bindErrorMessage(
                        header = state.header,
                        subHeader = state.subHeader,
                        refreshAction = RefreshFunctionReference(fragment)
                    )
                }

                // Idle shows the logged-out message with an empty subheader and the default
                // profile icon.
                ProfileState2.Idle -> {
                    binding.emptyLayout.emptyLayout.bindEmptyMessage(
                        header = fragment.getString(R.string.profile_logged_out_header),
                        subHeader = "",
                        iconRes = R.drawable.ic_profile_default
                    )
                }

                is ProfileState2.Finished -> {
                    // Finished only starts publishing; the callback decides the outcome. If the
                    // fragment is detached, activity is null, so nothing is set or finished.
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
                                // On failure the activity is not finished, so the screen stays
                                // open and a long toast reports the error.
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

            // Identity details are bound only when present. The email text is set even when its
            // view is hidden.
            state.identityView?.let { identityView ->
                binding.fullName.apply {
                    text = identityView.fullName
                    setTextColor(identityView.color)
                }

                binding.userEmailAddress.apply {
                    isVisible = identityView.hasEmailAddress
                    text = identityView.emailAddress
                }
            }

            // Fields are bound only when the state carries a form view. Without one, the values
            // already on screen stay as they are.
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

                // Through its listener, a checked waiver box maps to WaiverAgreementResult.YES and
                // an unchecked one to NO.
                bindBooleanCheckBox(
                    checkboxField = view.liabilityWaiver,
                    checkBoxLayout = binding.liabilityWaiverLayout,
                    checkBox = binding.liabilityWaiverCheckbox,
                    onCheckedChangeListener = liabilityWaiverListener,
                )

                // Each text field gets back its own watcher, the same one attached in
                // onCreateView.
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
                    // The birthday text is written with setText and has no watcher, so this write
                    // never sends a pending change back.
                    binding.birthdayLayout.visibility = if (visible) VISIBLE else GONE
                    binding.birthdayLayout.isEnabled = enabled
                    binding.birthdayInput.setText(displayValue)
                }
                // Both subheadings follow the form view's own checks rather than the fields bound
                // above.
                binding.emergencyContactInfoHeader.visibility =
                    if (view.emergencyContactInfoVisible()) VISIBLE else GONE
                binding.additionalInfoHeader.visibility =
                    if (view.additionalInfoVisible()) VISIBLE else GONE
            }
        }
    }
}
