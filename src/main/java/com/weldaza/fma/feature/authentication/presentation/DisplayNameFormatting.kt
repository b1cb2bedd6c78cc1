/*
 * Title-cases a StateEntity's name word by word in the default locale.
 */
package com.weldaza.fma.feature.authentication.presentation

import com.weldaza.fma.model2.StateEntity
import java.util.Locale

/**
 * Title-cases each word of the name.
 */
@Suppress("DEPRECATION")
fun StateEntity.nameTitleCase(): String {
    val locale = Locale.getDefault()
    // Splitting on single spaces turns runs of spaces into empty words, so the original spacing
    // survives the join.
    return name.split(" ").joinToString(" ") { word ->
        word.lowercase(locale).capitalize(locale)
    }
}
