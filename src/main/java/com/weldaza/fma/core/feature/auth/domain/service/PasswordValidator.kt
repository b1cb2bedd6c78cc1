/*
 * Checks a password against five independent rules.
 */
package com.weldaza.fma.core.feature.auth.domain.service

import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult
import java.util.regex.Pattern

class PasswordValidator {

    // Each failed rule yields one result; rules that pass are left out.
    fun validate(password: String): List<PasswordValidationResult> {
        // Several results can appear together: "abc" gives LengthRequirement, MissingUppercase and
        // MissingDigitOrSymbol, and an empty string fails all five, in listed order.
        return listOfNotNull(
            password.takeIf { it.isBlank() }?.let { PasswordValidationResult.EmptyPassword },
            password.takeIf { it.length < 8 }?.let { PasswordValidationResult.LengthRequirement },
            password.takeIf { doesNotMatch(it, ".*[a-z]+.*") }
                ?.let { PasswordValidationResult.MissingLowercase },
            password.takeIf { doesNotMatch(it, ".*[A-Z].*") }
                ?.let { PasswordValidationResult.MissingUppercase },
            password.takeIf { doesNotMatch(it, ".*([0-9]|[\\W])+.*") }
                ?.let { PasswordValidationResult.MissingDigitOrSymbol }
        )
    }

    /**
     * Pattern.matches needs a whole-input match, hence the surrounding .* in each rule.
     */
    private fun doesNotMatch(input: String, regex: String): Boolean =
        !Pattern.matches(regex, input)

}
