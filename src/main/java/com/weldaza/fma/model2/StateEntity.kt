/*
 * A state record whose toString() delegates to nameTitleCase(), so anything that prints the entity
 * shows that result.
 */
package com.weldaza.fma.model2

import com.weldaza.fma.feature.authentication.presentation.nameTitleCase

data class StateEntity(
    val id: Int,
    val name: String,
    val code: String,
    val countryCode: String,
    val displayOrder: Int
) {
    override fun toString(): String {
        return nameTitleCase()
    }
}
