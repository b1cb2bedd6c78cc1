package com.weldaza.fma.model2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Describes the state of the waitlist.
 */
@Parcelize
sealed class WaitlistState : Parcelable {
    object NotWaitlisted : WaitlistState()

    data class Waitlist(val entity: WaitlistingEntity) : WaitlistState()
}
