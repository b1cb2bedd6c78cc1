package com.weldaza.fma.feature.login.param

/** The e-mail address to send the account's verification e-mail to again. */
data class VerificationEmailParams(val email: String)
