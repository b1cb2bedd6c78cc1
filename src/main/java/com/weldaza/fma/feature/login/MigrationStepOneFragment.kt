/*
 * Pre-fills the first and last name from the MigrationParam passed as "param", and fills the
 * country dropdown once CountriesViewModel's list loads. On Next, it validates the three fields,
 * shows each error on its input layout, and moves to step two with the edited values. The
 * account's e-mail is carried over unchanged, the names are trimmed, and the country is resolved
 * back to its code from the dropdown text.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.authentication.domain.ValidationError
import com.weldaza.fma.feature.authentication.presentation.toPresentation
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.fma.j.a.navigation.setupWithNavControllerTopDestinations
import com.weldaza.fma.feature.login.presentation.param.MigrationParam
import com.weldaza.willowlondon.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The first step in migrating a legacy account, which the sign-in service asked for: the member checks the name and
 * country it kept, then chooses a password in the second step.
 */
class MigrationStepOneFragment : Fragment(R.layout.fragment_migration_step_one) {

    private val viewModel: CountriesViewModel by viewModel()
    /**
     * This is read from the arguments on every access; requireNotNull throws if "param" is
     * missing.
     */
    private val account: MigrationParam get() = requireNotNull(requireArguments().getParcelable("param"))
    private fun layout(id: Int) = requireView().requireViewById<TextInputLayout>(id)
    private val country: AutoCompleteTextView get() = requireView().requireViewById(R.id.country)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<MaterialToolbar>(R.id.appToolbar).setupWithNavControllerTopDestinations(findNavController())
        // The names are filled only on first creation, so names the member edited are not
        // overwritten when the view is restored.
        if (savedInstanceState == null) {
            layout(R.id.firstNameInputLayout).editText?.setText(account.firstName)
            layout(R.id.lastNameInputLayout).editText?.setText(account.lastName)
        }
        viewModel.countries.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                country.setAdapter(ArrayAdapter(requireContext(), R.layout.create_account_spinner_selected_row, result.value))
                // Preselects the country whose code is the account's. Passing false turns off
                // filtering, so the dropdown does not open. With no match, the field is left as it
                // was.
                result.value.firstOrNull { it.code == account.countryCode }?.let { country.setText(it.toString(), false) }
            }
        }
        view.requireViewById<View>(R.id.nextButton).onDebounceClickDo { next() }
    }

    private fun next() {
        val firstName = layout(R.id.firstNameInputLayout).editText?.text.toString().trim()
        val lastName = layout(R.id.lastNameInputLayout).editText?.text.toString().trim()
        // Matches the typed text to a country's display string, ignoring case; for example,
        // "france" matches an entry shown as "France". No match, or a list not yet loaded, gives
        // null.
        val countryCode = (viewModel.countries.value as? ApiResult.Success)?.value
            ?.firstOrNull { it.toString().equals(country.text.toString(), ignoreCase = true) }?.code
        // Errors from the previous attempt are cleared before validating again.
        listOf(R.id.firstNameInputLayout, R.id.lastNameInputLayout, R.id.countryLayout).forEach { layout(it).error = null }
        val errors = viewModel.validateFields(firstName, lastName, countryCode)
        errors.forEach { error ->
            val field = when (error) {
                ValidationError.FirstNameRequired -> R.id.firstNameInputLayout
                ValidationError.LastNameRequired -> R.id.lastNameInputLayout
                else -> R.id.countryLayout
            }
            layout(field).error = error.toPresentation(requireContext())
        }
        // countryCode is checked here as well so that MigrationParam is always built with a
        // non-null code.
        if (errors.isEmpty() && countryCode != null) {
            findNavController().navigate(
                MigrationStepOneFragmentDirections.actionMigrationStepOneToMigrationStepTwo(
                    MigrationParam(account.email, firstName, lastName, countryCode)
                )
            )
        }
    }
}
