/*
 * Names a category by id, name and description, each read by Gson from the same-named JSON key.
 */
package video.model

import com.google.gson.annotations.SerializedName

/**
 * Video category.
 */
data class VideoCategory(
    @SerializedName(value = "id")
    val id: String?,
    @SerializedName(value = "name")
    val name: String?,
    @SerializedName(value = "description")
    val description: String?,
) {
    /**
     * Null fields print as null.
     */
    override fun toString(): String {
        return "VideoCategory(id=$id, name=$name, description=$description)"
    }
}
