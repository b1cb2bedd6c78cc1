package com.weldaza.fma.feature.authentication.model

/** The create-account form's steps: the e-mail address first, then the account's details. */
enum class CreateAccountStep { Step1, Step2 }
