/*
 * Checks one email string and returns null when it is valid, EmailMissing when it is blank, or
 * EmailInvalid when it fails the Android email pattern. A null argument throws
 * IllegalArgumentException.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import androidx.core.util.PatternsCompat
import com.weldaza.fma.feature.authentication.domain.ValidationError
import com.weldaza.fma.model2.Transformer

class EmailValidator : Transformer<String, ValidationError?> {

    override fun invoke(email: String?): ValidationError? = when {
        email == null -> throw IllegalArgumentException("Missing email param argument")
        email.isBlank() -> ValidationError.EmailMissing
        !PatternsCompat.EMAIL_ADDRESS.matcher(email).matches() -> ValidationError.EmailInvalid
        else -> null
    }
}
