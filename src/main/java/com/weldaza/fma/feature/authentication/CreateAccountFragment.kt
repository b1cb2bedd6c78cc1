/*
 * Collects a new user's details in two stages: an email check, then password, names and country,
 * and creates the account. onViewCreated wires the field listeners, shows the loading overlay
 * until the country list arrives, then fills the country dropdown and selects a default.
 * handleStepOne validates the email and asks the view model whether the account exists;
 * handleStepTwo validates the whole form, builds AccountDetails and observes account creation.
 * Views are looked up by id on every use, and the view model's countries LiveData is read again
 * later to turn the chosen country name into a code.
 */
package com.weldaza.fma.feature.authentication

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.weldaza.willowlondon.R.id as ViewIds
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException
import com.weldaza.fma.error.ServiceException
import com.weldaza.fma.feature.authentication.domain.AccountCheckResult
import com.weldaza.fma.feature.authentication.domain.AccountDetails
import com.weldaza.fma.feature.authentication.domain.CreateAccountError
import com.weldaza.fma.feature.authentication.domain.ValidationError
import com.weldaza.fma.feature.authentication.domain.error.AccountCreationException
import com.weldaza.fma.feature.authentication.presentation.toPresentation
import com.weldaza.fma.feature.common.view.hideSoftKeyboard
import com.weldaza.fma.feature.login.presentation.PasswordView
import com.weldaza.fma.feature.profile.presentation.ErrorDialogFragment
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialogFragment
import com.weldaza.fma.j.a.navigation.setupWithNavControllerTopDestinations
import com.weldaza.willowlondon.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Fragment to accept the user's account details and create an account.
 */
@Keep
class CreateAccountFragment : Fragment(R.layout.fragment_create_account) {
    /**
     * ERROR_DIALOG_TAG lets showErrorDialog find and dismiss the previous error dialog in
     * childFragmentManager, so only one is shown at a time.
     */
    companion object {
        const val ERROR_DIALOG_TAG = "create_account_error_dialog"
    }

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first access must not race with
     * another thread; here the first access is in onViewCreated.
     */
    private val viewModel: CreateAccountViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelCreator(this, null, null, ScopeProvider(this), null)
    )

    /**
     * The listeners are set before showLoading(true) and the countries observer, so the overlay
     * covers the form until the first country result clears it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView().requireViewById<MaterialToolbar>(ViewIds.toolbar)) {
            title = getString(R.string.create_account)
            setupWithNavControllerTopDestinations(findNavController())
        }
        with(requireView().requireViewById<TextInputEditText>(ViewIds.email)) {
            // Pressing Next with a non-empty email clicks buttonNext, but only while that button
            // is enabled; returning false leaves the action unconsumed, so the keyboard's default
            // Next handling still runs.
            setOnEditorActionListener { textView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (textView.text.isNotEmpty() && requireView().requireViewById<Button>(ViewIds.buttonNext).isEnabled) {
                        requireView().requireViewById<Button>(ViewIds.buttonNext).performClick()
                    }
                }
                return@setOnEditorActionListener false
            }
        }
        // Clears the first-name error after any edit, so a validation or server error disappears
        // as soon as the user starts correcting it.
        requireView().requireViewById<TextInputEditText>(ViewIds.firstName).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    requireView().requireViewById<TextInputLayout>(ViewIds.firstNameInputLayout).error = null
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            }
        )
        requireView().requireViewById<TextInputEditText>(ViewIds.lastName).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    requireView().requireViewById<TextInputLayout>(ViewIds.lastNameInputLayout).error = null
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            }
        )
        // setText also fires TextWatchers, so the default country set by the countries observer
        // clears any country error too.
        requireView().requireViewById<AutoCompleteTextView>(ViewIds.country).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    requireView().requireViewById<TextInputLayout>(ViewIds.countryLayout).error = null
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            }
        )
        // Tapping the country field hides the keyboard, because the value is chosen from the
        // dropdown rather than typed.
        requireView().requireViewById<AutoCompleteTextView>(ViewIds.country).setOnClickListener {
            requireView().requireViewById<TextInputLayout>(ViewIds.countryLayout).error = null
            it.hideSoftKeyboard()
        }
        // The end icon opens the dropdown directly after hiding the keyboard.
        requireView().requireViewById<TextInputLayout>(ViewIds.countryLayout).setEndIconOnClickListener {
            it.hideSoftKeyboard()
            requireView().requireViewById<AutoCompleteTextView>(ViewIds.country).showDropDown()
        }
        with(requireView().requireViewById<TextInputEditText>(ViewIds.lastName)) {
            // Next on the last name closes the keyboard, drops focus and opens the country list;
            // returning true consumes the action so the keyboard does not move focus itself.
            setOnEditorActionListener { textView, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    requireView().requireViewById<TextInputEditText>(ViewIds.lastName).hideSoftKeyboard()
                    requireView().requireViewById<TextInputEditText>(ViewIds.lastName).clearFocus()
                    requireView().requireViewById<AutoCompleteTextView>(ViewIds.country).showDropDown()
                    true
                } else {
                    false
                }
            }
        }
        showLoading(true)
        viewModel.countries.observe(
            viewLifecycleOwner,
            Observer { result ->
                showLoading(false)
                // A failed country load pops this screen, so the form is never shown without a
                // country list.
                when (result) {
                    is ApiResult.Success -> {
                        requireView().requireViewById<AutoCompleteTextView>(ViewIds.country).apply {
                            // ArrayAdapter shows each CountryEntity through its toString();
                            // getCountryCodeString later matches the field text against
                            // country.name, so the two must agree for a code to be found.
                            val adapter = ArrayAdapter(
                                requireView().requireViewById<AutoCompleteTextView>(
                                    ViewIds.country
                                ).context,
                                R.layout.create_account_spinner_selected_row,
                                result.value
                            )
                            setAdapter(adapter)
                        }
                        // When findDefaultCountry returns null, the field keeps its current text.
                        // Passing false to setText turns off filtering, so setting the default
                        // does not refresh the suggestion list.
                        viewModel.findDefaultCountry(result.value)?.let {
                            requireView().requireViewById<AutoCompleteTextView>(ViewIds.country)
                                .setText(it.toString(), false)
                        }
                    }
                    is ApiResult.Failure -> findNavController().popBackStack()
                }
            }
        )
        // StepObserver is given this fragment and receives every change of the view model's step.
        viewModel.step.observe(viewLifecycleOwner, StepObserver(this))
        // After the fragment is recreated, the success dialog can still exist in
        // childFragmentManager. Its new instance has no confirm listener until one is set again
        // here.
        val dialog = childFragmentManager.findFragmentByTag("CheckYourEmailDialog") as? CheckYourEmailDialog
        reattachSuccessDialogListener(dialog)
    }

    /**
     * Does nothing for a null dialog; otherwise confirming navigates to the login screen.
     */
    private fun reattachSuccessDialogListener(dialog: CheckYourEmailDialog?) {
        dialog?.setOnConfirmListener {
            findNavController().navigate(CreateAccountFragmentDirections.Actions.toLoginFragment())
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Also passed as a callback to checkUser and createUserAccount, so the view model can switch
     * the overlay on and off around its requests.
     */
    private fun showLoading(isLoading: Boolean) {
        requireView().requireViewById<FrameLayout>(ViewIds.loadingOverlay).visibility =
            if (isLoading) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Only an AccountCreationException carrying InvalidParameters is spread over the fields; every
     * other error, including other CreateAccountError kinds, opens an error dialog. An empty error
     * list shows nothing at all.
     */
    private fun handleCreateAccountError(error: Throwable) {
        when {
            error is AccountCreationException -> {
                when (error.error) {
                    is CreateAccountError.InvalidParameters -> {
                        val validationErrors = error.error.errors
                        validationErrors.forEach { validationError ->
                            handleValidationError(validationError)
                        }
                    }
                    else -> showError(error)
                }
            }
            else -> showError(error)
        }
    }

    /**
     * The four field cases set the error on their TextInputLayout. CustomMessage is shown as a
     * ServiceException dialog, and the last-name layout is used only as a Context for resolving
     * the text. Any other kind is ignored here; email errors are set in verifyFields instead.
     */
    private fun handleValidationError(error: ValidationError) {
        when (error) {
            ValidationError.FirstNameRequired -> requireView().requireViewById<TextInputLayout>(ViewIds.firstNameInputLayout).error = error.toPresentation(requireView().requireViewById<TextInputLayout>(ViewIds.firstNameInputLayout).context)
            ValidationError.LastNameRequired -> requireView().requireViewById<TextInputLayout>(ViewIds.lastNameInputLayout).error = error.toPresentation(requireView().requireViewById<TextInputLayout>(ViewIds.lastNameInputLayout).context)
            ValidationError.CountryInvalid -> requireView().requireViewById<TextInputLayout>(ViewIds.countryLayout).error = error.toPresentation(requireView().requireViewById<TextInputLayout>(ViewIds.countryLayout).context)
            ValidationError.CountryRequired -> requireView().requireViewById<TextInputLayout>(ViewIds.countryLayout).error = error.toPresentation(requireView().requireViewById<TextInputLayout>(ViewIds.countryLayout).context)
            is ValidationError.CustomMessage -> showError(ServiceException(error.toPresentation(requireView().requireViewById<TextInputLayout>(ViewIds.lastNameInputLayout).context)))
            else -> Unit
        }
    }

    /**
     * trim { it <= ' ' } strips leading and trailing spaces and control characters, e.g. "  ann\t"
     * becomes "ann". The password below is not trimmed, so spaces in it are kept.
     */
    private fun getUsernameString(): String = requireView().requireViewById<AppCompatEditText>(ViewIds.email).text.toString().trim { it <= ' ' }
    private fun getPasswordString(): String = requireView().requireViewById<AppCompatEditText>(ViewIds.password).text.toString()
    private fun getFirstNameString(): String = requireView().requireViewById<AppCompatEditText>(ViewIds.firstName).text.toString().trim { it <= ' ' }
    private fun getLastNameString(): String = requireView().requireViewById<AppCompatEditText>(ViewIds.lastName).text.toString().trim { it <= ' ' }

    /**
     * Returns null when the countries have not loaded successfully or no name matches. The match
     * ignores case, so "france" finds a country named "France" and yields its code.
     */
    private fun getCountryCodeString(): String? {
        val selectedCountry = requireView().requireViewById<AutoCompleteTextView>(ViewIds.country).text.toString()
        val countries = (viewModel.countries.value as? ApiResult.Success<List<CountryEntity>>)
        return countries?.value?.firstOrNull { country ->
            selectedCountry.equals(country.name, ignoreCase = true)
        }?.code
    }

    /**
     * clearErrors runs first, so errors from an earlier attempt do not linger when the new check
     * passes.
     */
    private fun verifyFields(): Boolean {
        clearErrors()
        // An enabled email field means the first step (email check) is shown.
        return if (requireView().requireViewById<EditText>(ViewIds.email).isEnabled) {
            // validateEmail returns null for a valid address, which the elvis turns into true; any
            // error is shown on the email layout and yields false.
            viewModel.validateEmail(getUsernameString())?.let { validationError ->
                requireView().requireViewById<TextInputLayout>(ViewIds.emailInputLayout).error = validationError.toPresentation(requireView().requireViewById<EditText>(ViewIds.email).context)
                false
            } ?: true
        } else {
            // The password view is validated before the form and independently of it, so password
            // and field errors all appear in one pass. The step passes only when both have no
            // errors.
            val passwordViewIsValid = requireView().requireViewById<PasswordView>(ViewIds.passwordView).validate()
            val validationErrors = viewModel.validateForm(
                getPasswordString(),
                getFirstNameString(),
                getLastNameString(),
                getCountryCodeString()
            )
            validationErrors.forEach { validationError ->
                handleValidationError(validationError)
            }
            validationErrors.isEmpty() && passwordViewIsValid
        }
    }

    /**
     * NetworkUnavailableException gets the dedicated network dialog; any other throwable gets the
     * generic one, whatever its message.
     */
    private fun showError(error: Throwable) {
        val errorDialog = when (error) {
            is NetworkUnavailableException ->
                NetworkErrorDialogFragment()
            else -> ErrorDialogFragment()
        }
        showErrorDialog(errorDialog)
    }

    /**
     * Dismissing the dialog already under the tag before showing the new one keeps repeated
     * failures from stacking dialogs.
     */
    private fun showErrorDialog(errorDialog: DialogFragment) {
        with(childFragmentManager) {
            (findFragmentByTag(ERROR_DIALOG_TAG) as DialogFragment?)?.dismiss()
            errorDialog.show(this, ERROR_DIALOG_TAG)
        }
    }

    /**
     * Resets the error on the four TextInputLayouts that validation and server errors write to.
     */
    private fun clearErrors() {
        requireView().requireViewById<TextInputLayout>(ViewIds.emailInputLayout).error = null
        requireView().requireViewById<TextInputLayout>(ViewIds.firstNameInputLayout).error = null
        requireView().requireViewById<TextInputLayout>(ViewIds.lastNameInputLayout).error = null
        requireView().requireViewById<TextInputLayout>(ViewIds.countryLayout).error = null
    }

    /**
     * Any result other than NewUser is treated as an existing account. The alert names the app
     * through app_name, and its OK button navigates to login. When the fragment has no activity,
     * nothing is shown.
     */
    private fun goNextStep(value: AccountCheckResult) {
        if (value == AccountCheckResult.NewUser) {
            viewModel.goToStep2()
        } else {
            activity?.let { activity ->
                val locationName = getString(R.string.app_name)
                val errorMessage = getString(R.string.create_account_user_already_exists, locationName)
                MaterialAlertDialogBuilder(activity)
                    .setTitle(R.string.create_an_account_email_exists_title)
                    .setMessage(errorMessage)
                    .setPositiveButton(
                        android.R.string.ok
                    ) { _, _ ->
                        findNavController().navigate(
                            CreateAccountFragmentDirections.Actions.toLoginFragment()
                        )
                    }
                    .create().show()
            }
        }
    }

    /**
     * Nothing is sent unless verifyFields passes. The trimmed email goes to checkUser, and the
     * callback either advances the step or shows the error dialog.
     */
    internal fun handleStepOne() {
        if (verifyFields()) {
            viewModel.checkUser(getUsernameString(), ::showLoading) { checkResult ->
                when (checkResult) {
                    is ApiResult.Success -> goNextStep(checkResult.value)
                    is ApiResult.Failure -> showError(checkResult.error)
                }
            }
        }
    }

    /**
     * All field values are read when this runs. The email comes from the first step's field, and
     * the country may be null if no loaded name matches.
     */
    internal fun handleStepTwo() {
        if (verifyFields()) {
            val details = AccountDetails(
                getUsernameString(),
                getPasswordString(),
                getFirstNameString(),
                getLastNameString(),
                getCountryCodeString()
            )
            // showLoading is handed over so the overlay follows the request. A success opens the
            // check-your-email dialog; a failure goes through handleCreateAccountError.
            viewModel.createUserAccount(details, ::showLoading).observe(
                viewLifecycleOwner,
                Observer { result ->
                    when (result) {
                        is ApiResult.Success -> createAccountSuccess()
                        is ApiResult.Failure -> handleCreateAccountError(result.error)
                    }
                }
            )
        }
    }

    /**
     * Reuses a dialog already registered under the tag, otherwise creates one with the email
     * field's raw text. The listener is attached before show, so confirming always leads to the
     * login screen.
     */
    private fun createAccountSuccess() {
        val checkYourEmailDialog = childFragmentManager.findFragmentByTag("CheckYourEmailDialog")
            as? CheckYourEmailDialog
            ?: CheckYourEmailDialog.newInstance(requireView().requireViewById<AppCompatEditText>(ViewIds.email).text.toString())
        reattachSuccessDialogListener(checkYourEmailDialog)
        checkYourEmailDialog.show(childFragmentManager, "CheckYourEmailDialog")
    }
}
