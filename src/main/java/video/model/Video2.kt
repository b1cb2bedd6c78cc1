/*
 * Gson maps the JSON keys "video" and "responseDetails" onto two nullable fields.
 */
package video.model

import com.google.gson.annotations.SerializedName

/**
 * Response to the query of one video.
 */
data class Video2(
    @SerializedName(value = "video")
    val video: Video?,
    @SerializedName(value = "responseDetails")
    private val responseDetails: ResponseDetails?
) {
    /**
     * The text includes the private responseDetails too.
     */
    override fun toString(): String {
        return "Video2(video=$video, responseDetails=$responseDetails)"
    }
}
