package com.weldaza.fma.model

import java.io.Serializable

/**
 * The studio's own settings for its location.
 */
class LocationMBOSettings(
    val studioLocale: String? = null,
) : Serializable
