/*
 * Carries app-wide feature flags and a video tab mode that Gson fills from snake_case JSON keys,
 * with DEFAULT supplying fallback values.
 */
package com.weldaza.fma.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Global app settings.
 */
data class WapGlobalSettings(
        @SerializedName("show_signedin_visits_only")
        val showSignedInVisitsOnly: Boolean?,
        @SerializedName("show_visit_class_count")
        val showVisitClassCount: Boolean?,
        @SerializedName("defer_add_user")
        val deferAddUser: Boolean?,
        @SerializedName("hide_facebook_login")
        val hideFacebookLogin: Boolean?,
        @SerializedName("hide_apple_login")
        val hideAppleLogin: Boolean?,
        @SerializedName("hide_google_login")
        val hideGoogleLogin: Boolean?,
        @SerializedName("video_tab")
        val videoTab: String?
) : Serializable {

    companion object {
        /**
         * These are the known videoTab values; because the field is a plain String, JSON may still
         * supply other text.
         */
        val VIDEO_TAB_DISABLED_VALUE = "disabled"
        val VIDEO_TAB_ALL_VALUE = "all"
        /**
         * Fallback settings with every flag false and the video tab disabled, so nothing is hidden
         * and no video tab shows.
         */
        val DEFAULT = WapGlobalSettings(
                showSignedInVisitsOnly = false,
                showVisitClassCount = false,
                deferAddUser = false,
                hideFacebookLogin = false,
                hideAppleLogin = false,
                hideGoogleLogin = false,
                videoTab = VIDEO_TAB_DISABLED_VALUE
        )
    }
}
