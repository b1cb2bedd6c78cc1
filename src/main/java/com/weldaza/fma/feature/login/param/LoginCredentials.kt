package com.weldaza.fma.feature.login.param

/** What the member typed to sign in, and which of it [subject] is to be checked. */
data class LoginCredentials(
    val username: String,
    val password: String,
    val subject: LoginSubject = LoginSubject.FORM
)
