package video.model

import com.google.gson.annotations.SerializedName

/**
 * Response to the query of the first videos of several categories: one collection per category.
 */
data class FacetedVideos(
    @SerializedName(value = "collections")
    val collections: List<VideoFacet>?,
    @SerializedName(value = "responseDetails")
    private val responseDetails: ResponseDetails?
) {
    override fun toString(): String {
        return "FacetedVideos(collections=$collections, responseDetails=$responseDetails)"
    }
}
