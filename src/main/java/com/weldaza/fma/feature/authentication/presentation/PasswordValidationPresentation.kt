/*
 * Turns a password check result into display text, where every requirement failure shares one
 * generic string and a result carrying its own message shows it unchanged.
 */
package com.weldaza.fma.feature.authentication.presentation

import android.content.Context
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult
import com.weldaza.willowlondon.R

/**
 * Translates [PasswordValidationResult] instances into user-facing text.
 */
fun PasswordValidationResult.toPresentation(context: Context): String = when (this) {
    // Listing each case instead of using else keeps the when exhaustive, so a new result type
    // won't compile until it is mapped here.
    PasswordValidationResult.MissingUppercase,
    PasswordValidationResult.MissingLowercase,
    PasswordValidationResult.MissingDigitOrSymbol,
    PasswordValidationResult.LengthRequirement,
    PasswordValidationResult.EmptyPassword -> context.getString(R.string.does_not_meet_requirements)

    is PasswordValidationResult.InvalidWithMessage -> message
}
