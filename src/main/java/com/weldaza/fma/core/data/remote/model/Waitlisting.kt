/*
 * Holds a waitlist id and position, both zero when missing from JSON.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class Waitlisting(
    @SerializedName("WaitlistId")
    var id: Long = 0,
    @SerializedName("WaitlistPosition")
    var position: Int = 0
)
