package com.weldaza.fma.feature.common.view

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.widget.TextView
import androidx.core.text.PrecomputedTextCompat

fun Layout.buildStaticLayout(
    precomputedText: PrecomputedTextCompat,
    leftIndents: IntArray?,
    rightIndents: IntArray?,
    maxLines: Int,
    ellipsize: TextUtils.TruncateAt?,
    includePad: Boolean,
    justificationMode: Int,
    useLineSpacingFromFallbacks: Boolean
): StaticLayout {

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val builder = StaticLayout.Builder.obtain(
            precomputedText,
            0,
            precomputedText.length,
            paint,
            width
        )
            .setMaxLines(maxLines)
            .setAlignment(alignment)
            .setBreakStrategy(precomputedText.params.breakStrategy)
            .setEllipsize(ellipsize)
            .setEllipsizedWidth(ellipsizedWidth)
            .setIncludePad(includePad)
            .setLineSpacing(spacingAdd, spacingMultiplier)
            .setHyphenationFrequency(precomputedText.params.hyphenationFrequency)
            .setIndents(leftIndents, rightIndents)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(justificationMode)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            precomputedText.params.textDirection?.let {
                builder.setTextDirection(it)
            }
        }

        builder.build()
    } else {
        @Suppress("DEPRECATION")
        StaticLayout(
            precomputedText,
            0, /* bufstart */
            precomputedText.length,
            paint,
            width,
            alignment,
            spacingMultiplier,
            spacingAdd,
            includePad,
            ellipsize,
            ellipsizedWidth
        )
    }
}


/**
 * Copies a [PrecomputedTextCompat] to a [StaticLayout] based on the `TextViews` current configurations.
 *
 * @param precomputedTextCompat The [PrecomputedTextCompat] text such as from [PrecomputedTextCompat.create].
 * @param maxLines The maximum number of lines to build the layout with.
 */
fun TextView.copyToStaticLayout(
    precomputedTextCompat: PrecomputedTextCompat,
    maxLines: Int = this.maxLines,
    leftIndents: IntArray? = null,
    rightIndents: IntArray? = null
): StaticLayout {
    return layout
        .buildStaticLayout(
            precomputedTextCompat,
            leftIndents,
            rightIndents,
            maxLines,
            ellipsize,
            includeFontPadding,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) justificationMode else 0,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) isFallbackLineSpacing else false
        )
}

/**
 * The range of line indices for a [Layout]
 */
val Layout.lineIndices: IntRange
    get() = 0 until lineCount

/**
 * The suspending version of [isEllipsized], which waits for the view to be laid out first.
 */
suspend fun TextView.isEllipsizedAsync(): Boolean {
    awaitLayout()
    return layout.isEllipsized
}

/**
 * Returns true if any line of [Layout] has an ellipsis character within.
 */
val Layout.isEllipsized: Boolean
    get() = 0 in lineIndices &&
        when (lineIndices.last) {
            0 -> isLineEllipsized(0)
            else -> lineIndices.map { isLineEllipsized(it) }.reduce { acc, b -> acc || b }
        }

/**
 * Returns true if [lineIndex] is a valid line index and has an ellipsis character.
 */
fun Layout.isLineEllipsized(lineIndex: Int): Boolean = lineIndex in lineIndices && getEllipsisCount(lineIndex) > 0
