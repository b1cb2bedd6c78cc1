package com.weldaza.fma.feature.login.presentation

/** How a password rule's icon shows: not met yet while typing, refused, or met. */
enum class PasswordRequirementState { PRE_ERROR, ERROR, VALID }
