package com.weldaza.fma.feature.login.domain.interactor.model

/** What the sign-in form lacks. */
enum class LoginError { ERROR_USERNAME_PRESENCE, ERROR_PASSWORD_PRESENCE }
