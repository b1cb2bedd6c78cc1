/*
 * Holds a location's contact details: address, coordinates, links and one opening-hours string per
 * weekday, mapped by Gson from lowercase keys. It also serves as EndpointSettings by exposing its
 * location and site ids through the interface getters. Because it is Serializable, Java
 * serialization succeeds only if every ExtraLink in extraLinks is serializable too.
 */
package com.weldaza.fma.core.data.remote.model

import com.weldaza.fma.config.EndpointSettings
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Contact(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("address2")
    var address2: String? = null,
    @SerializedName("comments")
    var comments: String? = null,
    @SerializedName("latitude")
    var latitude: Double? = null,
    @SerializedName("longitude")
    var longitude: Double? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("website")
    var website: String? = null,
    @SerializedName("monday")
    var monday: String? = null,
    @SerializedName("tuesday")
    var tuesday: String? = null,
    @SerializedName("wednesday")
    var wednesday: String? = null,
    @SerializedName("thursday")
    var thursday: String? = null,
    @SerializedName("friday")
    var friday: String? = null,
    @SerializedName("saturday")
    var saturday: String? = null,
    @SerializedName("sunday")
    var sunday: String? = null,
    @SerializedName("extra_links")
    var extraLinks: List<ExtraLink>? = null,
    @field:SerializedName("siteid")
    var siteId: String? = null,
    @field:SerializedName("locationid")
    override var locationId: String? = null
): EndpointSettings, Serializable {

    /**
     * Supplies locationId as the base header value, so it is null whenever the JSON had no
     * locationid.
     */
    override fun getBaseHeader(): String? {
        return locationId
    }

    /**
     * Supplies siteId as the auth scope, which is null when siteid is absent.
     */
    override fun getAuthScope(): String? {
        return siteId
    }
}
