/*
 * Rebuilds the promos pager's single required argument, a PromosGroup, from a navigation Bundle. A
 * missing key or a null value raises IllegalArgumentException, so the screen cannot open without a
 * group.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.core.data.remote.model.PromosGroup
import java.io.Serializable

/**
 * The property name and the Bundle key differ. A caller putting the value under
 * "PromosFragment.ARG_PROMOS_GROUP" satisfies it, but one using the property name does not.
 */
data class PromosPagerFragmentArgs(
    val PromosFragmentARGPROMOSGROUP: PromosGroup
) : NavArgs {

    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): PromosPagerFragmentArgs {
            bundle.setClassLoader(
                PromosPagerFragmentArgs::class.java.getClassLoader()
            )
            val __promosGroup: PromosGroup?
            if (bundle.containsKey("PromosFragment.ARG_PROMOS_GROUP")) {
                // The check is on the declared type and is the same on every call. It decides
                // whether any stored value can be read at all.
                if (Parcelable::class.java.isAssignableFrom(PromosGroup::class.java)
                    || Serializable::class.java.isAssignableFrom(PromosGroup::class.java)
                ) {
                    // A value of another type under this key throws ClassCastException, not one of
                    // the argument errors below.
                    __promosGroup = bundle.get("PromosFragment.ARG_PROMOS_GROUP") as PromosGroup?
                } else {
                    throw UnsupportedOperationException(
                        PromosGroup::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__promosGroup == null) {
                    throw IllegalArgumentException("Argument \"PromosFragment.ARG_PROMOS_GROUP\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"PromosFragment.ARG_PROMOS_GROUP\" is missing and does not have an android:defaultValue")
            }
            return PromosPagerFragmentArgs(__promosGroup)
        }
    }
}
