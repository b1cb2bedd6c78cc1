package com.weldaza.fma.feature.login.param

/** A legacy account's details with the password the member chose for the account it becomes. */
data class MigrateParams(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val countryCode: String
)
