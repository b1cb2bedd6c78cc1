package com.weldaza.fma.feature.authentication.domain

/** Whether an e-mail address already has an account. */
enum class AccountCheckResult { NewUser, ExistingUser }
