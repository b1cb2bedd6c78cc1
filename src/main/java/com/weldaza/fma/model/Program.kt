package com.weldaza.fma.model

import java.io.Serializable

/**
 * A service category of the studio (classes, enrollments or appointments)
 */
data class Program(
    var id: Int? = null,
    var name: String? = null,
    var scheduleType: String? = null
) : Serializable
