/*
 * Carries a source file name and duration in seconds, filled by Gson from same-named JSON keys,
 * null when absent.
 */
package video.model

import com.google.gson.annotations.SerializedName

/**
 * Source media information.
 */
data class SourceMediaInfo(
    // Name of source file.
    @SerializedName(value = "srcFile")
    private val srcFile: String?,
    @SerializedName(value = "durationInSeconds")
    val durationInSeconds: Long?
) {
    /**
     * Shows the private srcFile too.
     */
    override fun toString(): String {
        return "SourceMediaInfo(srcFile=$srcFile, durationInSeconds=$durationInSeconds)"
    }
}
