/*
 * Rebuilds the redeem screen's arguments from a navigation Bundle. fromBundle reads the required
 * "perks" array and then the required "userEntity" object. It throws IllegalArgumentException when
 * either key is missing or holds null, because neither argument has a default.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.model.PKVEntity
import com.weldaza.fma.model.Perk
import java.io.Serializable

data class PerkvilleRedeemFragmentArgs(
    val perks: Array<Perk>,
    val userEntity: PKVEntity
) : NavArgs {

    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): PerkvilleRedeemFragmentArgs {
            // The class loader is set before any value is read, so that the Bundle can resolve
            // Perk and PKVEntity when it unparcels them.
            bundle.setClassLoader(
                PerkvilleRedeemFragmentArgs::class.java.getClassLoader()
            )
            val __perks: Array<Perk?>?
            if (bundle.containsKey("perks")) {
                // getParcelableArray gives an untyped array, so the loop below checks each
                // element. An empty stored array yields an empty perks array, not an error.
                val __array = bundle.getParcelableArray("perks") ?: throw IllegalArgumentException(
                        "Argument \"perks\" is marked as non-null but was passed a null value."
                )
                // Copy the parcelables into a typed array; a null entry fails the cast.
                __perks = arrayOfNulls<Perk>(__array.size)
                run {
                    var __idx = 0
                    val __len = __array.size
                    while (__idx < __len) {
                        __perks[__idx] = __array[__idx] as Perk
                        __idx++
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"perks\" is missing and does not have an android:defaultValue")
            }
            val __userEntity: PKVEntity?
            if (bundle.containsKey("userEntity")) {
                // This check looks at the declared class, not the stored value. For a PKVEntity
                // that is neither Parcelable nor Serializable, a present key would throw
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(PKVEntity::class.java)
                    || Serializable::class.java.isAssignableFrom(PKVEntity::class.java)
                ) {
                    // bundle.get returns Any?, so a stored value of another type throws
                    // ClassCastException here instead of IllegalArgumentException.
                    __userEntity = bundle.get("userEntity") as PKVEntity?
                } else {
                    throw UnsupportedOperationException(
                        PKVEntity::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__userEntity == null) {
                    throw IllegalArgumentException("Argument \"userEntity\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userEntity\" is missing and does not have an android:defaultValue")
            }
            // The cast to a non-null array is unchecked. It holds because every slot was filled
            // through a Perk cast that rejects null.
            return PerkvilleRedeemFragmentArgs(__perks as Array<Perk>, __userEntity)
        }
    }
}
