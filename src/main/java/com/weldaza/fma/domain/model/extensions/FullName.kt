package com.weldaza.fma.domain.model.extensions

import com.weldaza.fma.model2.Staff2

/**
 * Formatted full name of Staff.
 */
val Staff2.fullName: String
    get() =
        "${firstName.trim()} ${lastName.trim()}"
