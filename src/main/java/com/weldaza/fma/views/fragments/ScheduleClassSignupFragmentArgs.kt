/*
 * Rebuilds the class-signup screen's navigation arguments from a Bundle, requiring a non-null
 * "classData" entry and throwing rather than returning when it is missing, null or of an
 * unsupported type.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galrelor.domain.ClassTypeObject
import java.io.Serializable

data class ScheduleClassSignupFragmentArgs(
  val classData: ClassTypeObject
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScheduleClassSignupFragmentArgs {
      // Lets the Bundle find ClassTypeObject's class when unmarshalling it.
      bundle.classLoader = ScheduleClassSignupFragmentArgs::class.java.classLoader
      val __classData : ClassTypeObject?
      if (bundle.containsKey("classData")) {
        // This checks the class, not the stored value, so an unsupported type fails on every call.
        if (Parcelable::class.java.isAssignableFrom(ClassTypeObject::class.java) ||
            Serializable::class.java.isAssignableFrom(ClassTypeObject::class.java)) {
          __classData = bundle.get("classData") as ClassTypeObject?
        } else {
          throw UnsupportedOperationException(ClassTypeObject::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key.
        if (__classData == null) {
          throw IllegalArgumentException("Argument \"classData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"classData\" is missing and does not have an android:defaultValue")
      }
      return ScheduleClassSignupFragmentArgs(__classData)
    }
  }
}
