package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.Staff2
import com.galrelor.domain.Staff

fun Staff.toStaffDomain(): Staff2 = Staff2(
    id = id,
    firstName = firstName.orEmpty(),
    lastName = lastName.orEmpty(),
    imageUrl = imageUrl.orEmpty(),
    bio = bio.orEmpty(),
    isAssistant = isAssistant
)
