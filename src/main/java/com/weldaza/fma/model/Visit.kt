package com.weldaza.fma.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.util.Date

/**
 * A client's visit: a booked class or appointment
 */
@Parcelize
data class Visit(
    var id: Long? = null,
    var classID: Int? = null,
    var appointmentID: Int? = null,
    var client: Client? = null,
    var webSignup: Boolean? = null,
    var signedIn: Boolean? = null,
    var makeUp: Boolean? = null,
    var lateCancelled: Boolean? = null,
    var name: String? = null,
    var startDateTime: Date? = null,
    var endDateTime: Date? = null,
    var staff: Staff? = null,
    var location: Location? = null
) : Serializable, Parcelable
