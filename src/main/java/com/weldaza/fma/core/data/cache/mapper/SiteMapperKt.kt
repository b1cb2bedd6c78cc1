/*
 * Copies a staff member into its cached form, with the site id supplied by the caller rather than
 * read from the staff object.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.entity.CachedStaff
import com.weldaza.fma.model2.Staff2

fun Staff2.toCache(siteId: String): CachedStaff = CachedStaff(
    id = id,
    siteId = siteId,
    firstName = firstName,
    lastName = lastName,
    imageUrl = imageUrl,
    bio = bio,
    isAssistant = isAssistant
)
