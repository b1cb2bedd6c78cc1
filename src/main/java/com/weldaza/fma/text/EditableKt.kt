/*
 * Strips leading and trailing whitespace from an Editable by replacing its whole content in place.
 */
package com.weldaza.fma.text

import android.text.Editable

fun Editable.trim() {
    val trimmedText = this.toString().trim()
    clear()
    append(trimmedText)
}
