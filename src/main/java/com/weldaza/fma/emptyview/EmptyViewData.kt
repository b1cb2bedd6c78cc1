/*
 * Holds the text, icon and refresh-button choice that describe what an empty view shows.
 */
package com.weldaza.fma.emptyview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.weldaza.willowlondon.R

/**
 * Every text field defaults to the same empty_message string and the icon to ic_error, so a
 * no-argument instance hides the refresh button.
 */
data class EmptyViewData(@StringRes val header: Int = R.string.empty_message,
                         @StringRes val subHeader: Int = R.string.empty_message,
                         @DrawableRes val icon: Int = R.drawable.ic_error,
                         @StringRes val actionLabel: Int = R.string.empty_message,
                         val showRefreshButton: Boolean = false)
