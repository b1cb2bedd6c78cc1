package com.weldaza.fma.model

import com.weldaza.fma.core.data.remote.model.Gym

/**
 * The studios of the app's owner (engage init) and what the app should do next.
 */
class InitResponse {
    var gyms: ArrayList<Gym> = ArrayList()
    var status: Status = Status.NO_GYMS_AVAILABLE

    enum class Status {
        HAS_EXACTLY_A_GYM,
        HAS_MANY_GYMS,
        NO_GYMS_AVAILABLE,
        API_USER_DISABLED
    }
}
