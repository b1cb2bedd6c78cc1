package com.weldaza.fma.feature.authentication.domain

/** Why the user gateway refused to create an account. */
sealed class CreateAccountError {
    data class InvalidParameters(val errors: List<ValidationError>) : CreateAccountError()
    object Conflict : CreateAccountError()
    object UnknownError : CreateAccountError()
}
