/*
 * Holds the five string arguments an info dialog screen receives through navigation, and rebuilds
 * them from a Bundle. fromBundle reads each key in turn and throws IllegalArgumentException naming
 * the first key that is absent. What matters is whether the key exists: a key that is present but
 * mapped to null gives a null field, not an error.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import androidx.navigation.NavArgs

data class InfoDialogFragmentArgs(
  val titleString: String?,
  val messageString: String?,
  val positiveButtonLabel: String?,
  val negativeButtonLabel: String?,
  val resultListenerKey: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InfoDialogFragmentArgs {
      // Sets the class loader before any read, so values unparcelled from the Bundle resolve
      // against this class's loader.
      bundle.setClassLoader(InfoDialogFragmentArgs::class.java.getClassLoader())
      val __titleString : String?
      if (bundle.containsKey("titleString")) {
        // getString returns null when the stored value is null or is not a String, which is why
        // every field is nullable.
        __titleString = bundle.getString("titleString")
      } else {
        throw IllegalArgumentException("Required argument \"titleString\" is missing and does not have an android:defaultValue")
      }
      val __messageString : String?
      if (bundle.containsKey("messageString")) {
        __messageString = bundle.getString("messageString")
      } else {
        throw IllegalArgumentException("Required argument \"messageString\" is missing and does not have an android:defaultValue")
      }
      val __positiveButtonLabel : String?
      if (bundle.containsKey("positiveButtonLabel")) {
        __positiveButtonLabel = bundle.getString("positiveButtonLabel")
      } else {
        throw IllegalArgumentException("Required argument \"positiveButtonLabel\" is missing and does not have an android:defaultValue")
      }
      val __negativeButtonLabel : String?
      if (bundle.containsKey("negativeButtonLabel")) {
        __negativeButtonLabel = bundle.getString("negativeButtonLabel")
      } else {
        throw IllegalArgumentException("Required argument \"negativeButtonLabel\" is missing and does not have an android:defaultValue")
      }
      val __resultListenerKey : String?
      if (bundle.containsKey("resultListenerKey")) {
        __resultListenerKey = bundle.getString("resultListenerKey")
      } else {
        throw IllegalArgumentException("Required argument \"resultListenerKey\" is missing and does not have an android:defaultValue")
      }
      // The order here must match the constructor's parameter order. All five share type String?,
      // so a swapped pair would still compile.
      return InfoDialogFragmentArgs(__titleString, __messageString, __positiveButtonLabel,
          __negativeButtonLabel, __resultListenerKey)
    }
  }
}
