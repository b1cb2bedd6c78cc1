/*
 * Builds the NavDirections for the navigation actions that leave the more screen. The companion
 * object's factory functions are the only way to create them. Actions without arguments become
 * ActionOnlyNavDirections. The authentication and what's-hot actions wrap their argument in a
 * private class that packs it into a Bundle when the navigation component asks for arguments.
 */
package com.weldaza.fma.feature.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.fma.core.data.remote.model.PromosGroup
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.willowlondon.R
import java.io.Serializable

class MoreFragmentDirections {

    /**
     * Carries the start mode to the authentication activity. Equality and hash depend only on
     * launchMode, so two directions with the same mode are interchangeable.
     */
    private class ActionMoreFragmentToAuthenticationActivity(
        private val launchMode: AuthenticationActivity.StartMode
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_moreFragment_to_authenticationActivity
        @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // The type is checked by reflection on every call, Parcelable first. An enum
            // implements Serializable, so it takes the second branch. A type matching neither
            // makes getArguments throw instead of returning a Bundle, so navigating with it fails
            // at that point.
            if (Parcelable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                // The destination must read the value back under this exact "launchMode" key.
                result.putParcelable("launchMode", this.launchMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                result.putSerializable("launchMode", this.launchMode  as Serializable)
            } else {
                throw UnsupportedOperationException(AuthenticationActivity.StartMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean =
                this === other ||
                        (other is ActionMoreFragmentToAuthenticationActivity && launchMode == other.launchMode)

        override fun hashCode(): Int = launchMode.hashCode()
        override fun toString(): String {
            return "ActionMoreFragmentToAuthenticationActivity(launchMode=" + launchMode + ")"
        }
    }

    /**
     * Follows the same pattern as the authentication action, but for a PromosGroup argument.
     */
    private class ActionMoreFragmentToWhatsHotFragment(
        private val PromosFragmentARGPROMOSGROUP: PromosGroup) : NavDirections {
        override fun getActionId(): Int = R.id.action_moreFragment_to_whatsHotFragment
        @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VARARGS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PromosGroup::class.java)) {
                // The key is the literal string "PromosFragment.ARG_PROMOS_GROUP" rather than a
                // constant reference, so a receiver reading under any other key gets nothing.
                result.putParcelable("PromosFragment.ARG_PROMOS_GROUP", this.PromosFragmentARGPROMOSGROUP as Parcelable)
            }
            else if (Serializable::class.java.isAssignableFrom(PromosGroup::class.java)) {
                result.putSerializable("PromosFragment.ARG_PROMOS_GROUP", this.PromosFragmentARGPROMOSGROUP as Serializable)
            } else {
                throw UnsupportedOperationException(PromosGroup::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean =
                this === other ||
                        (other is ActionMoreFragmentToWhatsHotFragment &&
                                PromosFragmentARGPROMOSGROUP == other.PromosFragmentARGPROMOSGROUP)

        override fun hashCode(): Int = PromosFragmentARGPROMOSGROUP.hashCode()
        override fun toString(): String {
            return "ActionMoreFragmentToWhatsHotFragment(PromosFragmentARGPROMOSGROUP=" +
                    PromosFragmentARGPROMOSGROUP +
                    ")"
        }
    }

    companion object Factory {
        /**
         * For actions without arguments, ActionOnlyNavDirections supplies the action id and an
         * empty argument Bundle.
         */
        fun toContact(): NavDirections =
                ActionOnlyNavDirections(R.id.action_moreFragment_to_contactFragment)

        fun toSettings(): NavDirections =
                ActionOnlyNavDirections(R.id.action_moreFragment_to_settingsFragment)

        fun toNotifications(): NavDirections =
                ActionOnlyNavDirections(R.id.action_moreFragment_to_notificationFragment)

        fun toReviews(): NavDirections =
                ActionOnlyNavDirections(R.id.action_moreFragment_to_reviewsFragment)

        fun toProfileMemberCard(): NavDirections =
                ActionOnlyNavDirections(R.id.action_moreFragment_to_profileMemberCardFragment)

        fun toPerkville(): NavDirections =
                ActionOnlyNavDirections(R.id.action_moreFragment_to_perkvilleMainFragment)

        /**
         * Only the last two factories take arguments. Their Bundle is built lazily in
         * getArguments, so an unsupported argument type fails at navigation time, not when the
         * direction is created.
         */
        fun toAuthentication(launchMode: AuthenticationActivity.StartMode): NavDirections =
                ActionMoreFragmentToAuthenticationActivity(launchMode)

        fun toWhatsHot(PromosFragmentARGPROMOSGROUP: PromosGroup): NavDirections =
                ActionMoreFragmentToWhatsHotFragment(PromosFragmentARGPROMOSGROUP)
    }
}
