/*
 * Button labels resolved from string resources. Each label is read once, when its object is built,
 * so a label does not change if the resources change later.
 */
package com.weldaza.fma.feature.profile.presentation.buttons

import android.content.Context
import androidx.annotation.StringRes
import com.weldaza.willowlondon.R

sealed class ButtonLabel(context: Context? = null, @StringRes labelId: Int? = null) {
    data class EditReview(private val context: Context) :
        ButtonLabel(context, R.string.edit_review_button)

    data class RateAndReview(private val context: Context) :
        ButtonLabel(context, R.string.rate_review_button)

    data class Cancel(private val context: Context) :
        ButtonLabel(context, R.string.cancel_button)

    object Empty : ButtonLabel()

    /**
     * Runs in the base initializer, from the constructor arguments. Empty has neither a context
     * nor an id, so its label is an empty string.
     */
    val label = labelId?.let { context?.resources?.getString(it) }.orEmpty()
}
