package video.model

import com.google.gson.annotations.SerializedName

/**
 * Response to the query of a page of videos.
 */
data class VideoPage(
    @SerializedName(value = "payload")
    val payload: VideoLibraryResponse?,
    @SerializedName(value = "responseDetails")
    private val responseDetails: ResponseDetails?
) {
    override fun toString(): String {
        return "VideoPage(payload=$payload, responseDetails=$responseDetails)"
    }
}
