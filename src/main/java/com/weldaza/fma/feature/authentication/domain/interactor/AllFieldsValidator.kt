/*
 * Checks the create-account form and returns every validation error it finds, or an empty list
 * when the form passes. The target in the params chooses one field's check or all of them.
 * Password rules come from the injected PasswordValidator; country and both names only need to be
 * non-blank.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.feature.authentication.domain.ValidationError
import com.weldaza.fma.feature.authentication.domain.interactor.params.CreateAccountFormParams
import com.weldaza.fma.feature.authentication.domain.interactor.params.ValidationTarget
import com.weldaza.fma.model2.Transformer

class AllFieldsValidator(
    private val passwordValidator: PasswordValidator,
) : Transformer<CreateAccountFormParams, List<ValidationError>> {

    /**
     * Null params throw IllegalArgumentException from requireNotNull. The when is exhaustive over
     * ValidationTarget, so adding a target means adding a branch here.
     */
    override fun invoke(params: CreateAccountFormParams?): List<ValidationError> {
        requireNotNull(params) { "Missing password param argument" }
        return when (params.target) {
            ValidationTarget.ALL -> this.allErrors(params)
            ValidationTarget.PASSWORD -> passwordErrors(params.password)
            ValidationTarget.FIRST_NAME -> firstNameErrors(params.firstName)
            ValidationTarget.LAST_NAME -> lastNameErrors(params.lastName)
            ValidationTarget.COUNTRY -> countryErrors(params.country)
        }
    }

    /**
     * Errors come out in a fixed order: password first, then country, first name, last name. For
     * example, a valid password with a blank country and blank names gives [CountryRequired,
     * FirstNameRequired, LastNameRequired].
     */
    private fun allErrors(param: CreateAccountFormParams): List<ValidationError> {
        val errors = mutableListOf<ValidationError>()
        errors += passwordErrors(param.password)
        errors += countryErrors(param.country)
        errors += firstNameErrors(param.firstName)
        errors += lastNameErrors(param.lastName)
        return errors.toList()
    }

    private fun passwordErrors(password: String): List<ValidationError.PasswordInvalid> {
        val passwordValidationResults = passwordValidator.validate(password)
        return buildList {
            passwordValidationResults.forEach {
                add(ValidationError.PasswordInvalid(it))
            }
        }
    }

    /**
     * Null, empty and whitespace-only values all count as missing, and the name checks below
     * follow the same rule.
     */
    private fun countryErrors(country: String?) = listOfNotNull(
        if (country.isNullOrBlank()) {
            ValidationError.CountryRequired
        } else {
            null
        }
    )

    private fun firstNameErrors(firstName: String?) = listOfNotNull(
        if (firstName.isNullOrBlank()) {
            ValidationError.FirstNameRequired
        } else {
            null
        }
    )

    private fun lastNameErrors(lastName: String?) = listOfNotNull(
        if (lastName.isNullOrBlank()) {
            ValidationError.LastNameRequired
        } else {
            null
        }
    )
}
