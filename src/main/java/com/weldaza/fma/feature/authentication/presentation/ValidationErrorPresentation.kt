/*
 * Maps each form validation error to localized text. Password failures are passed on to the
 * password result mapping, and custom messages are returned as they are.
 */
package com.weldaza.fma.feature.authentication.presentation

import android.content.Context
import com.weldaza.fma.feature.authentication.domain.ValidationError
import com.weldaza.willowlondon.R

/**
 * Maps [ValidationError] instances to localized user-facing messages.
 */
fun ValidationError.toPresentation(context: Context): String = when (this) {
    is ValidationError.PasswordInvalid -> result.toPresentation(context)
    ValidationError.EmailMissing -> context.getString(R.string.validation_email_missing)
    ValidationError.EmailInvalid -> context.getString(R.string.create_account_email_validation_error)
    ValidationError.FirstNameRequired -> context.getString(R.string.requirement_first_name_missing)
    ValidationError.LastNameRequired -> context.getString(R.string.requirement_last_name_missing)
    // An invalid country and a missing country show the same string, so the user is not told which
    // one applies.
    ValidationError.CountryInvalid , ValidationError.CountryRequired -> context.getString(R.string.requirement_country_missing)
    is ValidationError.CustomMessage -> message
}
