package com.weldaza.fma.model

import java.io.Serializable

/**
 * A room or piece of equipment a class or appointment uses
 */
data class Resource(
    var id: Int? = null,
    var name: String? = null
) : Serializable
