/*
 * Holds the metadata a user attaches to a video, which Gson fills from JSON. Each SerializedName
 * fixes the key, so selectedThumbnailUrl is read from the selectedThumbnail key. Missing keys
 * leave a property null, and the private videoId and visibilityId are readable only through
 * toString.
 */
package video.model

import com.google.gson.annotations.SerializedName

/**
 * Provided video metadata.
 * @property selectedThumbnailUrl Thumbnail URL.
 */
data class UserSuppliedMetadata(
    @SerializedName(value = "videoId")
    private val videoId: String?,
    @SerializedName(value = "title")
    val title: String?,
    @SerializedName(value = "description")
    val description: String?,
    @SerializedName(value = "categoryId")
    val categoryId: String?,
    @SerializedName(value = "difficultyId")
    val difficultyId: String?,
    @SerializedName(value = "instructor")
    val instructor: String?,
    @SerializedName(value = "visibilityId")
    private val visibilityId: String?,
    @SerializedName(value = "selectedThumbnail")
    val selectedThumbnailUrl: String?
) {
    /**
     * Null properties print as the text null.
     */
    override fun toString(): String {
        return "UserSuppliedMetadata(videoId=$videoId, title=$title, description=$description, categoryId=$categoryId, difficultyId=$difficultyId, instructor=$instructor, visibilityId=$visibilityId, selectedThumbnailUrl=$selectedThumbnailUrl)"
    }
}
