/*
 * Builds the empty-state content for unavailable passes from a buy-button flag and a context that
 * supplies the strings.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import android.content.Context
import com.weldaza.fma.feature.profile.presentation.EmptyActionState
import com.weldaza.fma.feature.profile.presentation.PassAvailability
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.willowlondon.R

/**
 * Builds the passes-unavailable presentation, with a buy action when requested.
 */
internal fun PassAvailability.NotAvailable.toPresentation(
    showBuyButton: Boolean,
    context: Context,
): EmptyActionState {
    return EmptyActionState(
        heading = context.getString(R.string.passes_unavailable_title),
        subheading = context.getString(R.string.passes_unavailable_message),
        action = if (showBuyButton) {
            ProfileAction.Action(context.getString(R.string.buy))
        } else {
            ProfileAction.DismissAction
        },
    )
}
