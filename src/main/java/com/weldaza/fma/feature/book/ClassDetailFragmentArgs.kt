/*
 * Rebuilds the class-detail screen's arguments from a Bundle: classInstanceId and siteId must be
 * present or fromBundle throws IllegalArgumentException, while isEnrollment falls back to false.
 * The keys match those written by the class-detail action in NavigationBookFragmentDirections.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import androidx.navigation.NavArgs

data class ClassDetailFragmentArgs(
  val classInstanceId: Long,
  val siteId: Long,
  val isEnrollment: Boolean
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ClassDetailFragmentArgs {
      // Sets the class loader before any read, so the bundle is unparcelled with this class's
      // loader.
      bundle.setClassLoader(ClassDetailFragmentArgs::class.java.getClassLoader())
      val __classInstanceId : Long
      if (bundle.containsKey("classInstanceId")) {
        __classInstanceId = bundle.getLong("classInstanceId")
      } else {
        throw IllegalArgumentException("Required argument \"classInstanceId\" is missing and does not have an android:defaultValue")
      }
      val __siteId : Long
      if (bundle.containsKey("siteId")) {
        __siteId = bundle.getLong("siteId")
      } else {
        throw IllegalArgumentException("Required argument \"siteId\" is missing and does not have an android:defaultValue")
      }
      val __isEnrollment : Boolean
      // A missing flag means false rather than an error; for example, a bundle holding only the
      // two ids yields isEnrollment = false.
      if (bundle.containsKey("isEnrollment")) {
        __isEnrollment = bundle.getBoolean("isEnrollment")
      } else {
        __isEnrollment = false
      }
      return ClassDetailFragmentArgs(__classInstanceId, __siteId, __isEnrollment)
    }
  }
}
