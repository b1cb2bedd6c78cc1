package com.weldaza.fma.feature.login.param

/** The part of the sign-in form a check covers. */
enum class LoginSubject { USERNAME, PASSWORD, FORM }
