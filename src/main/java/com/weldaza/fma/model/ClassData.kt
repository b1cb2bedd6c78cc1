package com.weldaza.fma.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.util.Date

/**
 * One occurrence of a class: when it runs, who teaches it, how full it is, and the client's state in it
 */
@Parcelize
data class ClassData(
    var id: Int? = null,
    var classScheduleId: Int? = null,
    var maxCapacity: Int? = null,
    var webCapacity: Int? = null,
    var totalBooked: Int? = null,
    var totalBookedWaitlist: Int? = null,
    var webBooked: Int? = null,
    var semesterId: Int? = null,
    @set:JvmName("setIsCanceled")
    var isCanceled: Boolean? = null,
    @set:JvmName("setIsAvailable")
    var isAvailable: Boolean? = null,
    @set:JvmName("setIsWaitlistAvailable")
    var isWaitlistAvailable: Boolean? = null,
    @set:JvmName("setIsEnrolled")
    var isEnrolled: Boolean? = null,
    var active: Boolean? = null,
    var hideCancel: Boolean? = null,
    var substitute: Boolean? = null,
    var action: String? = null,
    var startDateTime: Date? = null,
    var endDateTime: Date? = null,
    var staff: Staff? = null,
    var resource: Resource? = null,
    var location: Location? = null,
    var classDescription: ClassDescription? = null,
    var visits: List<Visit>? = null,
    var clients: List<Client>? = null,
    var messages: List<String>? = null
) : Serializable, Parcelable {

    /**
     * The messages of the class and of its clients together
     */
    @IgnoredOnParcel
    val mergedMessages: List<String>
        get() = messages.orEmpty() + clients.orEmpty().flatMap { it.messages.orEmpty() }
}
