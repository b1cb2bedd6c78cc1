package com.weldaza.fma.model

import java.io.Serializable

/**
 * A schedule tab the studio shows in client mode.
 */
class MBOTab : Serializable {
    var tabID: Int? = null
    var name: String? = null
    var sortOrder: Int = 0
    @set:JvmName("setIsReservation")
    var isReservation: Boolean? = null
    @set:JvmName("setIsEnrollment")
    var isEnrollment: Boolean? = null
    @set:JvmName("setIsAppointment")
    var isAppointment: Boolean? = null
    /** The ids of the programs the tab lists, comma separated */
    var programIDs: String? = null
    var data: String? = null
}
