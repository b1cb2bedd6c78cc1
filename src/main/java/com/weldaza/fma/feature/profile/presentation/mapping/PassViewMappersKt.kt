/*
 * Turns a PassEntity into profile list items by filling localized string resources from the given
 * Context with its counts and expiry date. Active items show an expiry line plus either an
 * unlimited label or remaining-of-total; inactive items show one reason line.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import android.content.Context
import com.weldaza.fma.feature.profile.presentation.ActivePassItem
import com.weldaza.fma.feature.profile.presentation.InactivePassView
import com.weldaza.fma.model2.PassEntity
import com.weldaza.willowlondon.R
import com.galrelor.connect.utils.time.DateFormatter

internal fun PassEntity.toActivePassView(context: Context): ActivePassItem {
    val dateTimeFormat = DateFormatter.create(3)
    val remainingLabel = if (isUnlimited) {
        context.getString(R.string.pos_unlimited_series)
    } else {
        // Both counts are passed as strings, so the resource receives them already formatted.
        context.getString(
            R.string.profile_myaccount_item_remaining,
            remaining.toString(),
            totalCount.toString(),
        )
    }
    return ActivePassItem(
        title = name,
        expirationText = context.getString(
            R.string.profile_myaccount_item_expires,
            dateTimeFormat.format(expireDate),
        ),
        remainingText = remainingLabel,
    )
}

internal fun PassEntity.toInactivePassView(context: Context): InactivePassView {
    val dateTimeFormat = DateFormatter.create(3)
    // Unlimited passes carry no meaningful usage count, so their reason shows the expiry date
    // instead.
    val usedLabel = if (isUnlimited) {
        context.getString(R.string.passes_expired, dateTimeFormat.format(expireDate))
    } else {
        context.getString(
            R.string.profile_myaccount_item_used,
            (totalCount - remaining).toString(),
            totalCount.toString(),
        )
    }
    return InactivePassView(
        name = name,
        reason = usedLabel,
    )
}
