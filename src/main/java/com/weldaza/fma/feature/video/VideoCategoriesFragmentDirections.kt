/*
 * Builds the navigation actions that leave the video categories screen: each companion factory
 * returns a NavDirections pairing a fixed action id with a Bundle of its arguments. The concrete
 * classes are private, so callers see only NavDirections. Each class that takes an argument
 * compares and hashes by that single value, so two directions with the same argument are equal.
 */
package com.weldaza.fma.feature.video

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.willowlondon.R
import java.io.Serializable

/**
 * The private constructor leaves the companion as the only entry point.
 */
class VideoCategoriesFragmentDirections private constructor() {
    companion object {
        fun actionToAuthentication(launchMode: AuthenticationActivity.StartMode): NavDirections =
            ActionToAuthentication(launchMode)

        /**
         * Takes no arguments, so its getArguments yields an empty Bundle.
         */
        fun actionToInitLocation(): NavDirections =
            ActionOnlyNavDirections(R.id.action_videoCategoriesFragment_to_initLocationActivity)

        fun actionToVideoCategory(categoryId: String?): NavDirections =
            ActionToVideoCategory(categoryId)

        fun actionToVideoDetail(videoId: String?): NavDirections = ActionToVideoDetail(videoId)
    }

    private class ActionToVideoCategory(
        private val categoryId: String? = "null"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_videoCategoriesFragment_to_videoCategoryFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The value is stored under the key categoryId; a null categoryId is put into the
            // Bundle as null.
            result.putString("categoryId", this.categoryId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionToVideoCategory

            if (categoryId != other.categoryId) return false

            return true
        }

        /**
         * A null id hashes to 0, which agrees with equals treating two null ids as equal.
         */
        override fun hashCode(): Int = categoryId?.hashCode() ?: 0

        override fun toString(): String =
            "ActionVideoCategoriesFragmentToVideoCategoryFragment(categoryId=$categoryId)"
    }

    private class ActionToAuthentication(
        private val launchMode: AuthenticationActivity.StartMode
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_videoCategoriesFragment_to_authenticationActivity

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The check runs on the class at runtime; if StartMode is an enum, it is not
            // Parcelable but every Kotlin enum is Serializable, so it takes the putSerializable
            // branch.
            if (Parcelable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                result.putParcelable("launchMode", this.launchMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AuthenticationActivity.StartMode::class.java)) {
                result.putSerializable("launchMode", this.launchMode as Serializable)
            } else {
                // Reached only when StartMode is neither Parcelable nor Serializable, and the
                // error is raised when the arguments are built, not when the direction is created.
                throw UnsupportedOperationException(AuthenticationActivity.StartMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionToAuthentication

            // Equality follows StartMode's own equals, and hashCode below uses the same value so
            // the two stay consistent.
            if (launchMode != other.launchMode) return false

            return true
        }

        override fun hashCode(): Int = launchMode.hashCode()

        override fun toString(): String =
            "ActionVideoCategoriesFragmentToAuthenticationActivity(launchMode=$launchMode)"
    }

    private class ActionToVideoDetail(
        private val videoId: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_videoCategoriesFragment_to_videoDetailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // This action stores its id under the key video_id, unlike the camelCase key used for
            // categoryId.
            result.putString("video_id", this.videoId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionToVideoDetail

            if (videoId != other.videoId) return false

            return true
        }

        override fun hashCode(): Int = videoId?.hashCode() ?: 0

        override fun toString(): String =
            "ActionVideoCategoriesFragmentToVideoDetailFragment(videoId=$videoId)"
    }
}
