package com.weldaza.fma.graphics

import android.graphics.Color
import kotlin.math.min

/**
 * Brighten a Hex Color RGB value by the given amount.
 * @param amount The amount to brighten the color by.
 * @param color The color to brighten.
 * @return A new Hex Color RGB value that is brighter than the original.
 */
fun brightenColor(
    color: Int,
    amount: Float
): Int {
    val hsv = FloatArray(3).also { hsv ->
        Color.colorToHSV(color, hsv)
    }
    return Color.HSVToColor(hsv.hsvBrightenByPercent(amount))
}

/**
 * Brighten a HSV value by the given amount.
 * @param amount The amount to brighten the color by.
 * @receiver The HSV value to brighten.
 * @return A new HSV value that is brighter than the original.
 */
fun FloatArray.hsvBrightenByPercent(amount: Float): FloatArray {
    val newHsv = copyOf()
    newHsv[2] = min(newHsv[2] + amount, 1f)
    return newHsv
}
