/*
 * Fills a shared empty/error layout inside the receiver view, in one of three variants: a plain
 * empty message, an empty message with an optional action button, or an error message with a
 * refresh control. Each variant looks up the same child ids and sets the icon, header and
 * sub-header. Each also sets the visibility of both the action button and the refresh control, so
 * rebinding the same view in another state leaves no control from the previous state showing.
 */
package com.weldaza.fma.feature.common.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.weldaza.fma.ViewIds
import com.weldaza.fma.context.getTintedDrawable
import com.weldaza.fma.graphics.applyTintFromAttribute
import com.weldaza.willowlondon.R

/**
 * Every child id must exist under the receiver, because requireViewById throws when one is
 * missing. The icon is tinted with the neutral color before it is set.
 */
fun View.bindEmptyMessage(header: String, subHeader: String, @DrawableRes iconRes: Int) = with(context) {
    val icon = getTintedDrawable(ContextCompat.getColor(context, R.color.aurora_neutral_2), iconRes)

    ViewCompat.requireViewById<Button>(this@bindEmptyMessage, R.id.emptyActionButton).isVisible = false

    ViewCompat.requireViewById<ImageView>(this@bindEmptyMessage, R.id.emptyImage).setImageDrawable(icon)
    ViewCompat.requireViewById<TextView>(this@bindEmptyMessage, R.id.emptyHeader).text = header
    ViewCompat.requireViewById<TextView>(this@bindEmptyMessage, R.id.emptySubHeader).apply {
        // A blank sub-header, such as "" or "  ", hides the line instead of leaving an empty gap.
        isVisible = subHeader.isNotBlank()
        text = subHeader
    }
    ViewCompat.requireViewById<TextView>(this@bindEmptyMessage, R.id.refreshButton).isVisible = false
}

fun View.bindEmptyMessageWithAction(
    header: String,
    subHeader: String,
    @DrawableRes iconRes: Int,
    actionText: String? = null,
    buttonAction: ((view: View) -> Unit)? = null
) = with(context) {
    val icon = getTintedDrawable(ContextCompat.getColor(context, R.color.aurora_neutral_2), iconRes)

    ViewCompat.requireViewById<Button>(this@bindEmptyMessageWithAction, R.id.emptyActionButton).apply {
        // The button shows only when a callback is given. With a null callback, a click listener
        // is still registered but does nothing.
        isVisible = buttonAction != null
        text = actionText
        onDebounceClickDo { view ->
            buttonAction?.let { it(view) }
        }
    }

    ViewCompat.requireViewById<ImageView>(this@bindEmptyMessageWithAction, R.id.emptyImage).setImageDrawable(icon)
    ViewCompat.requireViewById<TextView>(this@bindEmptyMessageWithAction, R.id.emptyHeader).text = header
    ViewCompat.requireViewById<TextView>(this@bindEmptyMessageWithAction, R.id.emptySubHeader).apply {
        isVisible = subHeader.isNotBlank()
        text = subHeader
    }
    ViewCompat.requireViewById<TextView>(this@bindEmptyMessageWithAction, R.id.refreshButton).isVisible = false
}

fun View.bindErrorMessage(header: String, subHeader: String, refreshAction: (view: View) -> Unit): Unit = with(context) {
    val icon = getTintedDrawable(ContextCompat.getColor(context, R.color.aurora_neutral_2), R.drawable.ic_error)

    ViewCompat.requireViewById<ImageView>(this@bindErrorMessage, R.id.emptyImage).setImageDrawable(icon)
    ViewCompat.requireViewById<TextView>(this@bindErrorMessage, R.id.emptyHeader).text = header
    ViewCompat.requireViewById<TextView>(this@bindErrorMessage, R.id.emptySubHeader).apply {
        isVisible = subHeader.isNotBlank()
        text = subHeader
    }

    ViewCompat.requireViewById<Button>(this@bindErrorMessage, R.id.emptyActionButton).isVisible = false

    ViewCompat.requireViewById<TextView>(this@bindErrorMessage, R.id.refreshButton).apply {
        // Only this variant shows the refresh control, tints its compound drawables from the
        // secondary brand attribute and passes clicks to refreshAction.
        isVisible = true
        compoundDrawables.applyTintFromAttribute(this@bindErrorMessage.context, R.attr.brandColorSecondary)
        onDebounceClickDo {
            refreshAction(it)
        }
    }
}
