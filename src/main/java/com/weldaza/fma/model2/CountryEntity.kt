/*
 * Holds one country's id, name, code and optional phone code, and renders it as its title-cased
 * name.
 */
package com.weldaza.fma.model2

import com.weldaza.fma.feature.authentication.presentation.nameTitleCase

data class CountryEntity(
    val id: Int,
    val name: String,
    val code: String,
    val phoneCode: String?
) {
    companion object {
        /**
         * Maps lowercase words to fixed spellings, such as "u.s." to "U.S."; connecting words map
         * to themselves.
         */
        val nameOverrides = mapOf(
            "of" to "of",
            "and" to "and",
            "the" to "the",
            "part" to "part",
            "former" to "former",
            "mcdonald" to "McDonald",
            "u.s." to "U.S.",
            "d'ivoire" to "d'Ivoire")
    }

    /**
     * Uses nameTitleCase instead of the data class default.
     */
    override fun toString(): String = this.nameTitleCase()
}
