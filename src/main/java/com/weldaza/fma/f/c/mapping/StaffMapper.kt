package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.CachedStaff
import com.weldaza.fma.model2.Staff2

fun CachedStaff.toDomain(): Staff2 =
    Staff2(
        id = id,
        firstName = firstName,
        lastName = lastName,
        imageUrl = imageUrl,
        bio = bio,
        isAssistant = isAssistant
    )
