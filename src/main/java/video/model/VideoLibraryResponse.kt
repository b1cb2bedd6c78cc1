package video.model

import com.google.gson.annotations.SerializedName

/**
 * A page of videos with the total number of videos the query selects.
 */
data class VideoLibraryResponse(
    @SerializedName(value = "videos")
    val videos: List<Video>?,
    @SerializedName(value = "total")
    val total: Int?
) {
    override fun toString(): String {
        return "VideoLibraryResponse(videos=$videos, total=$total)"
    }
}
