package video.model

import com.google.gson.annotations.SerializedName

/**
 * Response to the query to the list of categories.
 * It may contain a list of categories and the related [responseDetails] field.
 */
data class VideoCategoriesResponse(
    @SerializedName(value = "aggregateVideoCategoryData")
    var aggregateVideoCategoryData: List<AggregateVideoCategoryData>?,
    @SerializedName(value = "responseDetails")
    private var responseDetails: ResponseDetails?
) {
    override fun toString(): String {
        return "VideoCategoriesResponse(aggregateVideoCategoryData=$aggregateVideoCategoryData, responseDetails=$responseDetails)"
    }
}
