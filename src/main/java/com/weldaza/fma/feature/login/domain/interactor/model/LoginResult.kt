package com.weldaza.fma.feature.login.domain.interactor.model

/** How far a sign-in got: the form was valid, then the member was authorized. */
enum class LoginResult { VALIDATION_SUCCESS, AUTHORIZATION_SUCCESS }
