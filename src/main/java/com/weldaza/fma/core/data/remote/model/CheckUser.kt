/*
 * Describes the response to a user check, deserialized by Gson from snake_case keys. The
 * version_state string is matched case-insensitively by the two derived flags, so an absent state
 * yields false for both.
 */
package com.weldaza.fma.core.data.remote.model

import com.weldaza.fma.model.WapGlobalSettings
import com.google.gson.annotations.SerializedName

data class CheckUser(
    @field:SerializedName("enabled")
    val enabled: Boolean = false,
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("studio_name")
    var studioName: String? = null,
    @field:SerializedName("version_state")
    val versionState: String? = null,
    @field:SerializedName("settings")
    var settings: WapGlobalSettings? = null
) {
    /**
     * Null versionState becomes an empty string, so it never matches; for example "Deprecated" or
     * "DEPRECATED" gives true.
     */
    val isDeprecated: Boolean get() = "deprecated".equals(versionState.orEmpty(), ignoreCase = true)
    val isObsolete: Boolean get() = "obsolete".equals(versionState.orEmpty(), ignoreCase = true)
}
