package com.weldaza.fma.feature.common.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.weldaza.fma.ViewIds
import com.weldaza.fma.core.extensions.context.getTintedDrawable
import com.weldaza.fma.core.extensions.graphics.applyTintAttribute
import com.weldaza.willowlondon.R

fun View.bindEmptyMessage(header: String, subHeader: String, @DrawableRes iconRes: Int) = with(context) {
    val icon = getTintedDrawable(ContextCompat.getColor(context, R.color.aurora_neutral_2), iconRes)

    findViewById<Button>(ViewIds.emptyActionButton).isVisible = false

    findViewById<ImageView>(ViewIds.emptyImage).setImageDrawable(icon)
    findViewById<TextView>(ViewIds.emptyHeader).text = header
    findViewById<TextView>(ViewIds.emptySubHeader).apply {
        isVisible = subHeader.isNotBlank()
        text = subHeader
    }
    findViewById<TextView>(ViewIds.refreshButton).isVisible = false
}

fun View.bindEmptyMessageWithAction(
    header: String,
    subHeader: String,
    @DrawableRes iconRes: Int,
    actionText: String? = null,
    buttonAction: ((view: View) -> Unit)? = null
) = with(context) {
    val icon = getTintedDrawable(ContextCompat.getColor(context, R.color.aurora_neutral_2), iconRes)

    findViewById<Button>(ViewIds.emptyActionButton).apply {
        isVisible = buttonAction != null
        text = actionText
        onDebounceClickDo { view ->
            buttonAction?.let { it(view) }
        }
    }

    findViewById<ImageView>(ViewIds.emptyImage).setImageDrawable(icon)
    findViewById<TextView>(ViewIds.emptyHeader).text = header
    findViewById<TextView>(ViewIds.emptySubHeader).apply {
        isVisible = subHeader.isNotBlank()
        text = subHeader
    }
    findViewById<TextView>(ViewIds.refreshButton).isVisible = false
}

fun View.bindErrorMessage(header: String, subHeader: String, refreshAction: (view: View) -> Unit): Unit = with(context) {
    val icon = getTintedDrawable(ContextCompat.getColor(context, R.color.aurora_neutral_2), R.drawable.ic_error)

    findViewById<ImageView>(ViewIds.emptyImage).setImageDrawable(icon)
    findViewById<TextView>(ViewIds.emptyHeader).text = header
    findViewById<TextView>(ViewIds.emptySubHeader).apply {
        isVisible = subHeader.isNotBlank()
        text = subHeader
    }

    findViewById<Button>(ViewIds.emptyActionButton).isVisible = false

    findViewById<TextView>(ViewIds.refreshButton).apply {
        isVisible = true
        compoundDrawables.applyTintAttribute(this@bindErrorMessage.context, R.attr.brandColorSecondary)
        onDebounceClickDo {
            refreshAction(it)
        }
    }
}
