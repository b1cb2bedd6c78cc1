package video.model

import com.google.gson.annotations.SerializedName

/**
 * The video reference data: the categories and the difficulty levels videos refer to by id.
 */
data class ReferenceDataBody(
    @SerializedName(value = "categories")
    private val categoryList: List<VideoCategory>?,
    @SerializedName(value = "difficulties")
    private val difficultyList: List<VideoDifficulty>?
) {
    fun categories(): List<VideoCategory>? = categoryList

    /** The difficulty levels. */
    fun videos(): List<VideoDifficulty>? = difficultyList

    override fun toString(): String {
        return "ReferenceDataBody(categories=$categoryList, difficulties=$difficultyList)"
    }
}
