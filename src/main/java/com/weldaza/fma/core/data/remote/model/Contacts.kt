/*
 * Gson reads one optional Contact from the JSON key "contact"; Serializable.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Contacts(
    @SerializedName("contact")
    var contact: Contact? = null
) : Serializable
