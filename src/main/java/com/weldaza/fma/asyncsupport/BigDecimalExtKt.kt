/*
 * Adds sign checks to BigDecimal; compareTo ignores scale, so 0.00 counts as zero.
 */
package com.weldaza.fma.asyncsupport

import java.math.BigDecimal

fun BigDecimal.isNegative() = compareTo(BigDecimal.ZERO) == -1
fun BigDecimal.isZero() = compareTo(BigDecimal.ZERO) == 0
