package com.weldaza.fma.feature.authentication.presentation

import com.weldaza.fma.model2.CountryEntity
import java.util.Locale

/**
 * Title-cases each word of the name, preferring the known overrides for a word.
 */
@Suppress("DEPRECATION")
fun CountryEntity.nameTitleCase(): String {
    val locale = Locale.getDefault()
    return name.split(" ").joinToString(" ") { word ->
        val lcword = word.lowercase(locale)
        (if (CountryEntity.nameOverrides.containsKey(lcword)) CountryEntity.nameOverrides[lcword] else word.lowercase(locale).capitalize(locale)).orEmpty()
    }
}
