/*
 * Gson fills the three nullable fields from the same-named JSON keys.
 */
package video.model

import com.google.gson.annotations.SerializedName

/**
 * The first videos of one category.
 */
data class VideoFacet(
    @SerializedName(value = "categoryId")
    val categoryId: String?,
    @SerializedName(value = "videos")
    val videos: List<Video>?,
    @SerializedName(value = "total")
    val total: Int?
) {
    /**
     * The total is printed as received, not counted from videos.
     */
    override fun toString(): String {
        return "VideoFacet(categoryId=$categoryId, videos=$videos, total=$total)"
    }
}
