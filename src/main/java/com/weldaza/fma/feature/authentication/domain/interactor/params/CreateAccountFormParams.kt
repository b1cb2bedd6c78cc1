package com.weldaza.fma.feature.authentication.domain.interactor.params

/** The create-account form's fields, and which of them to check. */
data class CreateAccountFormParams(
    val password: String,
    val firstName: String?,
    val lastName: String?,
    val country: String?,
    val target: ValidationTarget = ValidationTarget.ALL,
)

enum class ValidationTarget { ALL, PASSWORD, FIRST_NAME, LAST_NAME, COUNTRY }
