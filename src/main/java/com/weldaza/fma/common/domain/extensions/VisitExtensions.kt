package com.weldaza.fma.common.domain.extensions

import com.weldaza.fma.model2.BookingDetails
import com.weldaza.fma.model2.VisitEntity
import com.weldaza.fma.model2.WaitlistState

/** Whether the visit is a waitlist entry rather than a booking. */
fun VisitEntity.isWaitlisted(): Boolean =
    (details as? BookingDetails.Class)?.classDetails?.waitlisting is WaitlistState.Waitlist
