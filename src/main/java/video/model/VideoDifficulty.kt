package video.model

import com.google.gson.annotations.SerializedName

/**
 * A difficulty level of the reference data.
 */
data class VideoDifficulty(
    @SerializedName(value = "id")
    val id: String?,
    @SerializedName(value = "name")
    val name: String?
) {
    override fun toString(): String {
        return "VideoDifficulty(id=$id, name=$name)"
    }
}
