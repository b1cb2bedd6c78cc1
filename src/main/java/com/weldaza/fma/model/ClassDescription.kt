package com.weldaza.fma.model

import java.io.Serializable
import java.util.Date

/**
 * What a class is: its name, description, program and session type
 */
data class ClassDescription(
    var id: Int? = null,
    var name: String? = null,
    var description: String? = null,
    var prereq: String? = null,
    var notes: String? = null,
    var lastUpdated: Date? = null,
    var program: Program? = null,
    var sessionType: SessionType? = null
) : Serializable
