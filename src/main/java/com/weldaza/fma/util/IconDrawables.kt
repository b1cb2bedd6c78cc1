package com.weldaza.fma.util

import android.R as AndroidR
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.DimenRes
import com.weldaza.willowlondon.R
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.FontAwesomeIcons
import com.weldaza.fma.context.resolveColorAttribute
import ui.dialogs.IconAlertDialogBuilder

/**
 * A star for a checkable view: filled in the theme's activated control colour when checked, an outline in its
 * normal control colour otherwise, [sizeRes] in size.
 */
fun createIconDrawable(context: Context, @DimenRes sizeRes: Int): Drawable = StateListDrawable().apply {
    addState(
        intArrayOf(AndroidR.attr.state_checked),
        IconDrawable(context, FontAwesomeIcons.fa_star).sizeRes(sizeRes)
            .color(context.resolveColorAttribute(R.attr.colorControlActivated))
    )
    addState(
        intArrayOf(),
        IconDrawable(context, FontAwesomeIcons.fa_star_o).sizeRes(sizeRes)
            .color(context.resolveColorAttribute(R.attr.colorControlNormal))
    )
}

/** The app's dialog builder, with its header and icon. */
fun createIconAlertDialogBuilder(context: Context?): IconAlertDialogBuilder =
    IconAlertDialogBuilder(requireNotNull(context))
