package com.weldaza.fma.feature.authentication.domain

/**
 * A password rule the password fails, or the server's reason for rejecting it.
 */
sealed class PasswordValidationResult {
    object EmptyPassword : PasswordValidationResult()
    object LengthRequirement : PasswordValidationResult()
    object MissingUppercase : PasswordValidationResult()
    object MissingLowercase : PasswordValidationResult()
    object MissingDigitOrSymbol : PasswordValidationResult()
    data class InvalidWithMessage(val message: String) : PasswordValidationResult()
}
