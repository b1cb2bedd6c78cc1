/*
 * Maps one server-reported invalid parameter to the same ValidationError kinds that the local
 * validators produce.
 */
package com.weldaza.fma.feature.authentication.domain.mapper

import com.weldaza.fma.core.data.remote.model.InvalidParameter
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult
import com.weldaza.fma.feature.authentication.domain.ValidationError

/**
 * First and last name errors ignore the reason. A null reason never matches a contains check,
 * because null == true is false, so it falls through to its field's last branch.
 */
internal fun InvalidParameter.toDomain(): ValidationError {
    // The error kind is derived from the field name and the server's reason text.
    return when (name) {
        "LastName" -> ValidationError.LastNameRequired
        "Email" -> if (reason?.contains("required") == true) ValidationError.EmailMissing else ValidationError.EmailInvalid
        "CountryCode" -> {
            // Any reason containing "required" gives CountryRequired. Every other reason,
            // including null, gives CountryInvalid.
            if (reason?.contains("required") == true) {
                ValidationError.CountryRequired
            } else {
                ValidationError.CountryInvalid
            }
        }
        "Password" -> {
            when {
                // "required" is checked before every other phrase, so a reason that mentions both
                // emptiness and length maps to EmptyPassword.
                reason?.contains("required") == true -> {
                    ValidationError.PasswordInvalid(PasswordValidationResult.EmptyPassword)
                }
                reason?.contains("numeric or special character") == true -> {
                    ValidationError.PasswordInvalid(PasswordValidationResult.MissingDigitOrSymbol)
                }
                else -> {
                    when {
                        // Matching is a case-sensitive substring search. For example, "Password
                        // must be at least 8 characters" gives LengthRequirement, but "Must Be At
                        // Least" falls through.
                        reason?.contains("must be at least") == true -> {
                            ValidationError.PasswordInvalid(PasswordValidationResult.LengthRequirement)
                        }
                        reason?.contains("at least one lowercase") == true -> {
                            ValidationError.PasswordInvalid(PasswordValidationResult.MissingLowercase)
                        }
                        reason?.contains("least one uppercase") == true -> {
                            ValidationError.PasswordInvalid(PasswordValidationResult.MissingUppercase)
                        }
                        else -> {
                            // An unmatched or null reason keeps the server text, or an empty
                            // string, as the message.
                            ValidationError.PasswordInvalid(PasswordValidationResult.InvalidWithMessage(reason ?: ""))
                        }
                    }
                }
            }
        }
        "FirstName" -> ValidationError.FirstNameRequired
        else -> ValidationError.CustomMessage(reason ?: "")
    }
}
