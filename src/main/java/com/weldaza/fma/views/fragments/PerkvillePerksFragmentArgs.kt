/*
 * Rebuilds the perks screen's arguments from a navigation Bundle through fromBundle, its only
 * entry point. It requires a non-null perks array under "perks" and copies it into a typed Perk
 * array. It throws IllegalArgumentException when the key is missing or holds null.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import com.weldaza.fma.model.Perk

data class PerkvillePerksFragmentArgs(
    val perks: Array<Perk>
) : NavArgs {

    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): PerkvillePerksFragmentArgs {
            // The class loader is set before reading so the Perk parcelables are unmarshalled with
            // the app's loader.
            bundle.setClassLoader(
                PerkvillePerksFragmentArgs::class.java.getClassLoader()
            )
            val __perks: Array<Perk?>?
            if (bundle.containsKey("perks")) {
                val __array = bundle.getParcelableArray("perks")
                if (__array != null) {
                    // Copy the parcelables into a typed array; a null entry fails the cast.
                    __perks = arrayOfNulls<Perk>(__array.size)
                    run {
                        var __idx = 0
                        val __len: Int = __array.size
                        while (__idx < __len) {
                            __perks[__idx] = __array[__idx] as Perk
                            __idx++
                        }
                    }
                } else {
                    __perks = null
                }
                if (__perks == null) {
                    throw IllegalArgumentException("Argument \"perks\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"perks\" is missing and does not have an android:defaultValue")
            }
            // Both null cases have thrown by now and the loop has filled every slot, so the
            // nullable array can be treated as Array<Perk>. An empty array skips the loop and
            // yields empty args.
            return PerkvillePerksFragmentArgs(__perks as Array<Perk>)
        }
    }
}
