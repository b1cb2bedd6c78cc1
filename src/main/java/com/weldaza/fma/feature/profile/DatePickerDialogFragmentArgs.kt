/*
 * Rebuilds a date picker dialog's typed arguments from a navigation Bundle: three epoch-second
 * values and a string key, all required. fromBundle reads the keys in a fixed order and throws
 * IllegalArgumentException at the first missing or invalid one, so it never returns a partly
 * filled object.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.navigation.NavArgs

public data class DatePickerDialogFragmentArgs(
  public val minDateEpochSeconds: Long,
  public val maxDateEpochSeconds: Long,
  public val initialDateEpochSeconds: Long,
  public val selectedDateKey: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DatePickerDialogFragmentArgs {
      // Sets the class loader before any read so the bundle can unpack its contents with this
      // class's loader.
      bundle.classLoader = DatePickerDialogFragmentArgs::class.java.classLoader
      val __minDateEpochSeconds : Long
      if (bundle.containsKey("minDateEpochSeconds")) {
        // getLong returns 0 for an absent key, so containsKey is checked first to tell a missing
        // value from a real zero.
        __minDateEpochSeconds = bundle.getLong("minDateEpochSeconds")
      } else {
        throw IllegalArgumentException("Required argument \"minDateEpochSeconds\" is missing and does not have an android:defaultValue")
      }
      val __maxDateEpochSeconds : Long
      if (bundle.containsKey("maxDateEpochSeconds")) {
        __maxDateEpochSeconds = bundle.getLong("maxDateEpochSeconds")
      } else {
        throw IllegalArgumentException("Required argument \"maxDateEpochSeconds\" is missing and does not have an android:defaultValue")
      }
      val __initialDateEpochSeconds : Long
      if (bundle.containsKey("initialDateEpochSeconds")) {
        __initialDateEpochSeconds = bundle.getLong("initialDateEpochSeconds")
      } else {
        throw IllegalArgumentException("Required argument \"initialDateEpochSeconds\" is missing and does not have an android:defaultValue")
      }
      val __selectedDateKey : String?
      if (bundle.containsKey("selectedDateKey")) {
        __selectedDateKey = bundle.getString("selectedDateKey")
        // A present key can still hold null, and getString returns it, so this check keeps
        // selectedDateKey non-null.
        if (__selectedDateKey == null) {
          throw IllegalArgumentException("Argument \"selectedDateKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedDateKey\" is missing and does not have an android:defaultValue")
      }
      // The values are passed through as read; min, initial and max are not checked against each
      // other.
      return DatePickerDialogFragmentArgs(__minDateEpochSeconds, __maxDateEpochSeconds,
          __initialDateEpochSeconds, __selectedDateKey)
    }
  }
}
