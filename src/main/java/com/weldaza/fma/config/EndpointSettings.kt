/*
 * Contract for supplying endpoint configuration values, any of which may be null.
 */
package com.weldaza.fma.config

interface EndpointSettings {
    fun getAuthScope() : String?
    fun getBaseHeader() : String?
    val locationId: String?
}
