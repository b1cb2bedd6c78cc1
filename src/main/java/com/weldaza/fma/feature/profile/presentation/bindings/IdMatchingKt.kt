/*
 * Only a ClassBooking whose class details id equals id matches.
 */
package com.weldaza.fma.feature.profile.presentation.bindings

import com.weldaza.fma.model2.BookingDetails

fun BookingDetails.matchesId(id: Long): Boolean =
    this is BookingDetails.ClassBooking && this.classDetails.id == id
