package com.weldaza.fma.feature.common.view

import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.widget.TextView

/** Whether the text view's laid-out text is cut short. */
fun isEllipsizedAsync(textView: TextView): Boolean = textView.layout?.let { isEllipsized(it) } ?: false

/** Whether the layout's last line is cut short. */
fun isEllipsized(layout: Layout): Boolean = layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0

/** The text laid out as the text view would, in at most [maxLines] lines, ending with an ellipsis when cut short. */
fun copyToStaticLayout(textView: TextView, text: CharSequence, maxLines: Int): StaticLayout =
    StaticLayout.Builder.obtain(text, 0, text.length, textView.paint,
        (textView.width - textView.compoundPaddingLeft - textView.compoundPaddingRight).coerceAtLeast(0))
        .setMaxLines(maxLines).setEllipsize(TextUtils.TruncateAt.END).build()
