// Stand-in for the maker's domain library (com.galrelor.domain): a studio location as Connect lists it.
package com.galrelor.domain

import java.io.Serializable

class Location(
    val id: Int = 0,
    val siteId: Int = 0,
    val siteLocationId: Int = 0,
    val studioName: String? = null,
    val name: String? = null,
    val address: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val stateProvCode: String? = null,
    val country: String? = null,
    val phone: String? = null,
    val timezoneId: String? = null,
) : Serializable
