/*
 * Bundles a site id, two inclusion flags and an ordered list of field-and-flag sort pairs.
 */
package com.weldaza.fma.f.c.params

import com.weldaza.fma.model2.IdentifierField

data class FindGenderOptionsParam(
    val siteId: Int,
    val includeInactive: Boolean,
    val includeSystem: Boolean,
    val sortOrder: List<Pair<IdentifierField, Boolean>>,

    )
