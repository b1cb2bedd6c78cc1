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
        title = context.getString(R.string.passes_unavailable_title),
        description = context.getString(R.string.passes_unavailable_message),
        action = if (showBuyButton) {
            ProfileAction.LabeledAction(context.getString(R.string.buy))
        } else {
            ProfileAction.DismissAction
        },
    )
}
