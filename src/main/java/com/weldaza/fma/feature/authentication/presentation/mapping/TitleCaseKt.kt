package com.weldaza.fma.feature.authentication.presentation.mapping

import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.StateEntity

/** A region's name with each word capitalised, as the region pickers list it. */
private fun String.titleCased(): String =
    lowercase().split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }

fun CountryEntity.toTitleCase(): String = name.titleCased()

fun StateEntity.toTitleCase(): String = name.titleCased()
