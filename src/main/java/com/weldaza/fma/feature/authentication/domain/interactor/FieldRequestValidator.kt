/*
 * Checks a single form field, sent as a FieldRequest subtype, and returns its errors, which is an
 * empty list when the field passes. invoke picks a per-field method by subtype. Each of those
 * wraps a nullable single-error helper in listOfNotNull. Only the password path can return several
 * errors, one per PasswordValidator result.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import androidx.annotation.VisibleForTesting
import androidx.core.util.PatternsCompat
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.feature.authentication.domain.ValidationError
import com.weldaza.fma.feature.authentication.domain.interactor.params.FieldRequest
import com.weldaza.fma.model2.Transformer

class FieldRequestValidator(
    private val passwordValidator: PasswordValidator,
) : Transformer<FieldRequest, List<ValidationError>?> {
    /**
     * The when has no else, so it must cover every subtype, and a new FieldRequest subtype needs a
     * branch here. A null request gives no errors instead of throwing.
     */
    override fun invoke(param: FieldRequest?): List<ValidationError> = when (param) {
        is FieldRequest.CountryRequest -> countryErrors(param)
        is FieldRequest.EmailRequest -> emailErrors(param)
        is FieldRequest.FirstNameRequest -> firstNameErrors(param)
        is FieldRequest.LastNameRequest -> lastNameErrors(param)
        is FieldRequest.PasswordRequest -> passwordErrors(param)
        null -> emptyList()
    }

    @VisibleForTesting
    fun passwordErrors(param: FieldRequest.PasswordRequest): List<ValidationError.PasswordInvalid> =
        passwordValidationErrors(param.value)

    @VisibleForTesting
    fun emailErrors(param: FieldRequest.EmailRequest): List<ValidationError> = listOfNotNull(
        emailError(param.value),
    )

    @VisibleForTesting
    fun lastNameErrors(param: FieldRequest.LastNameRequest): List<ValidationError.LastNameRequired> = listOfNotNull(
        lastNameError(param.value),
    )

    @VisibleForTesting
    fun firstNameErrors(param: FieldRequest.FirstNameRequest): List<ValidationError.FirstNameRequired> = listOfNotNull(
        firstNameError(param.value),
    )

    @VisibleForTesting
    fun countryErrors(param: FieldRequest.CountryRequest): List<ValidationError.CountryRequired> = listOfNotNull(
        countryError(param.value),
    )

    /**
     * Blank is checked before the pattern, so "   " gives EmailMissing, not EmailInvalid.
     */
    private fun emailError(email: String) = when {
        email.isBlank() -> ValidationError.EmailMissing
        !PatternsCompat.EMAIL_ADDRESS.matcher(email).matches() -> ValidationError.EmailInvalid
        else -> null
    }

    /**
     * Gives one PasswordInvalid per validator result, in the validator's order.
     */
    private fun passwordValidationErrors(password: String): List<ValidationError.PasswordInvalid> =
        passwordValidator.validate(password)
            .map { ValidationError.PasswordInvalid(it) }

    private fun firstNameError(firstName: String) =
        if (firstName.isBlank()) {
            ValidationError.FirstNameRequired
        } else {
            null
        }

    private fun lastNameError(lastName: String) =
        if (lastName.isBlank()) {
            ValidationError.LastNameRequired
        } else {
            null
        }

    /**
     * Only null counts as missing here. An empty or blank country string passes, unlike the blank
     * check used for names.
     */
    private fun countryError(value: String?) = if (value == null) {
        ValidationError.CountryRequired
    } else {
        null
    }
}
