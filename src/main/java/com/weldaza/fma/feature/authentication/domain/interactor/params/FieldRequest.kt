package com.weldaza.fma.feature.authentication.domain.interactor.params

/** One field of an account form, to check on its own. */
sealed class FieldRequest {
    data class EmailRequest(val value: String) : FieldRequest()
    data class PasswordRequest(val value: String) : FieldRequest()
    data class FirstNameRequest(val value: String) : FieldRequest()
    data class LastNameRequest(val value: String) : FieldRequest()
    data class CountryRequest(val value: String?) : FieldRequest()
}
