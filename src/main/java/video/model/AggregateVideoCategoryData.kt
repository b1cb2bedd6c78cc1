package video.model

import com.google.gson.annotations.SerializedName

/**
 * A category the studio has videos in.
 * @property categoryId Id of the category (see the reference data).
 * @property videoCount Number of the studio's videos in the category.
 */
data class AggregateVideoCategoryData(
    @SerializedName(value = "categoryId")
    val categoryId: String?,
    @SerializedName(value = "videoCount")
    val videoCount: Int?
) {
    override fun toString(): String {
        return "AggregateVideoCategoryData(categoryId=$categoryId, videoCount=$videoCount)"
    }
}
