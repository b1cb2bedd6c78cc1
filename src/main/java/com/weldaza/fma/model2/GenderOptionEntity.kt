/*
 * Holds one gender option for a site, with active and system flags.
 */
package com.weldaza.fma.model2

data class GenderOptionEntity(
    val id: Int,
    val siteId: Int,
    val name: String,
    val isActive: Boolean,
    val isSystem: Boolean
)
