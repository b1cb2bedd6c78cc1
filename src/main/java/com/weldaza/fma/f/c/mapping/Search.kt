package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.GenderOptionEntity

/**
 * Find an item in this list by name (case-insensitive)
 *
 * ### Usage
 *
 * ```
 * val genderOptions = listOf(GenderOptionEntity(1, 2, "aBc", true, true))
 * val filter = "aBC"
 *
 * val result = genderOptions.findByName(filter) // `GenderOptionEntity(...)`.
 * ```
 *
 * @param name Name of the item you are looking for.
 *
 * @return `GenderOptionEntity` matching [name] or `null` if [name] is `null` or no match was found.
 */
fun List<GenderOptionEntity>.findByName(name: String?): GenderOptionEntity? {
    if (name == null) return null
    return firstOrNull {
        it.name.equals(name, ignoreCase = true)
    }
}
