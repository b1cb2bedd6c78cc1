/*
 * Rebuilds the enrollment detail screen's arguments from a navigation Bundle. classSchedule is
 * required and rejected when null. autoSignUp is optional and becomes false when its key is
 * absent.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.model.ClassSchedule
import java.io.Serializable

data class ScheduleEnrollmentDetailArgs(
    val classSchedule: ClassSchedule,
    val autoSignUp: Boolean
) : NavArgs {

    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleEnrollmentDetailArgs {
            bundle.setClassLoader(
                ScheduleEnrollmentDetailArgs::class.java.getClassLoader()
            )
            val __classSchedule: ClassSchedule?
            if (bundle.containsKey("classSchedule")) {
                if (Parcelable::class.java.isAssignableFrom(ClassSchedule::class.java)
                    || Serializable::class.java.isAssignableFrom(ClassSchedule::class.java)
                ) {
                    // A stored value that is not a ClassSchedule throws ClassCastException here.
                    __classSchedule = bundle.get("classSchedule") as ClassSchedule?
                } else {
                    throw UnsupportedOperationException(
                        ClassSchedule::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is treated like a missing required value,
                // only with a different message.
                if (__classSchedule == null) {
                    throw IllegalArgumentException("Argument \"classSchedule\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"classSchedule\" is missing and does not have an android:defaultValue")
            }
            val __autoSignUp: Boolean
            // With no "autoSignUp" key the flag is false. For example, a Bundle holding only
            // classSchedule yields ScheduleEnrollmentDetailArgs(schedule, false).
            if (bundle.containsKey("autoSignUp")) {
                // Bundle.getBoolean returns false instead of throwing when the stored value is not
                // a Boolean.
                __autoSignUp = bundle.getBoolean("autoSignUp")
            } else {
                __autoSignUp = false
            }
            return ScheduleEnrollmentDetailArgs(__classSchedule, __autoSignUp)
        }
    }
}
