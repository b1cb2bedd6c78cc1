/*
 * Maps a class to true only when its booking state is Booked; waitlisted, any other state and a
 * null class give false.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.arch.core.util.Function
import com.weldaza.fma.model2.BookingStatus
import com.weldaza.fma.model2.ClassEntity

internal class ClassTypeMapper : Function<ClassEntity?, Boolean> {
    override fun apply(input: ClassEntity?): Boolean {
        return input?.bookabilityState is BookingStatus.Booked
    }
}
