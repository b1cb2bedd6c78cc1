/*
 * Converts cached and network staff records into the Staff2 domain model by copying each field
 * across.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.CachedStaff
import com.weldaza.fma.model2.Staff2
import com.galrelor.domain.Staff

/**
 * Copies every field unchanged.
 */
fun CachedStaff.toDomain(): Staff2 =
    Staff2(
        id = id,
        firstName = firstName,
        lastName = lastName,
        imageUrl = imageUrl,
        bio = bio,
        isAssistant = isAssistant
    )

/**
 * Null text fields become empty strings, so the name, image URL and bio in Staff2 are never null.
 */
fun Staff.toStaffDomain(): Staff2 = Staff2(
    id = id,
    firstName = firstName.orEmpty(),
    lastName = lastName.orEmpty(),
    imageUrl = imageUrl.orEmpty(),
    bio = bio.orEmpty(),
    isAssistant = isAssistant
)
