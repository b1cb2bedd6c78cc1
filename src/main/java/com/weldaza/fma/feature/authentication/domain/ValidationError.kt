package com.weldaza.fma.feature.authentication.domain

/** What a field of the create-account or migration forms lacks, found by the app or told by the user gateway. */
sealed class ValidationError {
    object EmailMissing : ValidationError()
    object EmailInvalid : ValidationError()
    object FirstNameRequired : ValidationError()
    object LastNameRequired : ValidationError()
    object CountryRequired : ValidationError()
    object CountryInvalid : ValidationError()
    data class PasswordInvalid(val result: PasswordValidationResult) : ValidationError()
    data class CustomMessage(val message: String) : ValidationError()
}
