/*
 * Final migration screen, where the user confirms the email from the navigation arguments and sets
 * a password. Tapping Done validates the password view and the view model's email checks. Only if
 * both pass does it show the loading overlay and observe the migrate call. Success opens an email
 * prompt that leads to login with the entered email, and failure shows a generic error dialog.
 * Each view getter looks its view up through requireView on every access, so they work only while
 * the view exists.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.weldaza.fma.j.a.navigation.setupWithNavControllerTopDestinations
import com.weldaza.fma.feature.authentication.EmailPromptDialog
import com.weldaza.fma.feature.authentication.domain.ValidationError
import com.weldaza.fma.feature.authentication.presentation.toPresentation
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.fma.feature.login.param.MigrateParams
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.willowlondon.R
import android.widget.Button
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.weldaza.fma.feature.login.presentation.PasswordView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The second step in the migration flow. The user is asked to create a password and
 * is prompted to login again.
 */
class MigrationStepTwoFragment : Fragment(R.layout.fragment_migration_step_two) {

    /**
     * Used as the child fragment manager tag for the email prompt dialog.
     */
    private val tag: String = MigrationStepTwoFragment::class.java.name
    /**
     * accountDetails supplies the prefilled email plus the names and country code sent unchanged
     * in the request.
     */
    val args: MigrationStepTwoFragmentArgs by navArgs()
    private val viewModel: MigrationStepTwoViewModel by viewModel()
    /**
     * No view is cached. Each getter calls requireView, which throws outside the view lifecycle.
     */
    private val appToolbar: MaterialToolbar get() = requireView().requireViewById(R.id.appToolbar)
    private val email: TextInputEditText get() = requireView().requireViewById(R.id.email)
    private val emailContainer: TextInputLayout get() = requireView().requireViewById(R.id.emailContainer)
    private val passwordView: PasswordView get() = requireView().requireViewById(R.id.passwordView)
    private val doneButton: Button get() = requireView().requireViewById(R.id.doneButton)
    private val loadingOverlay: View get() = requireView().requireViewById(R.id.loadingOverlay)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        appToolbar.setupWithNavControllerTopDestinations(navController)
        // Only a prefill: the request reads whatever text the field holds when Done is tapped.
        email.setText(args.accountDetails.email)

        // Validation runs before any request, so an invalid form never reaches migrate and only
        // shows inline errors.
        doneButton.onDebounceClickDo {
            if (isFormValid()) {
                setLoading(true)
                // Observed with viewLifecycleOwner so the callback stops once the view is
                // destroyed. The overlay is hidden before branching, so it clears on both
                // outcomes.
                viewModel.migrate(buildRequest()).observe(viewLifecycleOwner) { result ->
                    setLoading(false)
                    when (result) {
                        is ApiResult.Success -> {
                            showEmailPrompt()
                        }
                        is ApiResult.Failure -> showErrorDialog()
                    }
                }
            }
        }
        email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Only afterTextChanged acts: any edit clears a stale email error until the next
            // validation.
            override fun afterTextChanged(p0: Editable?) {
                resetEmailError()
            }
        })
    }

    private fun showEmailPrompt() {
        EmailPromptDialog.newInstance(
            email.text.toString()
        ).apply {
            // Runs when the dialog requests navigation and reads the email field at that moment,
            // not when the dialog was created.
            onEmailNavigation {
                // Inside apply the dialog is the implicit receiver, so the fragment is named explicitly.
                this@MigrationStepTwoFragment.findNavController().navigate(
                    MigrationStepTwoFragmentDirections
                        .actionMigrationStepTwoToLogin(this@MigrationStepTwoFragment.email.text.toString())
                )
            }

        }.show(childFragmentManager, tag)
    }

    private fun resetEmailError() {
        emailContainer.error = null
    }

    private fun buildRequest(): MigrateParams {
        // Email and password come from current input, while the names and country code pass
        // straight through from the arguments.
        return MigrateParams(
            email = email.text.toString(),
            password = passwordView.getPasswordText(),
            firstName = args.accountDetails.firstName,
            lastName = args.accountDetails.lastName,
            countryCode = args.accountDetails.countryCode
        )
    }

    private fun showErrorDialog() {
        // Offers no retry action; OK only dismisses, and the user can tap Done again.
        AlertDialog.Builder(doneButton.context)
            .setTitle(R.string.generic_error_message_header)
            .setMessage(R.string.generic_error_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
            .show()
    }

    private fun setLoading(loadingVisible: Boolean) {
        loadingOverlay.visibility = when (loadingVisible) {
            // GONE rather than INVISIBLE, so the overlay takes no space when hidden.
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun isFormValid(): Boolean {
        clearEmailError()
        // Runs independently of the view model check, so a bad password does not skip email
        // validation. For example, a bad password with an empty email gives passwordValid false
        // and [EmailMissing], so both problems surface and the result is false.
        val passwordValid = passwordView.validate()
        val validationErrors = viewModel.validate(
            email = email.text.toString(),
            password = passwordView.getPasswordText()
        )

        // If both email errors were returned, the later one's message overwrites the earlier one.
        validationErrors.forEach { validationError ->
            handleValidationError(validationError)
        }

        return passwordValid && validationErrors.isEmpty()
    }

    private fun clearEmailError() {
        emailContainer.error = null
    }

    private fun handleValidationError(emailError: ValidationError) {
        // Only the two email errors are shown here. Any other error kind is ignored here but still
        // makes the list non-empty, so the form stays invalid.
        when (emailError) {
            is ValidationError.EmailInvalid -> {
                emailContainer.error = emailError.toPresentation(emailContainer.context)
            }
            is ValidationError.EmailMissing -> {
                emailContainer.error = emailError.toPresentation(emailContainer.context)
            }
            else -> Unit
        }
    }

}
