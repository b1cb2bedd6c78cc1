/*
 * Models one stored video as Gson reads it from JSON, nesting the user-supplied,
 * pipeline-generated and source media objects under their own keys. createDate and lastModified
 * are filled through Gson's Date handling. favorites is a nullable Int, so a missing count stays
 * null rather than becoming zero.
 */
package video.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Video data model.
 */
data class Video(
    @SerializedName(value = "id")
    val id: String?,
    @SerializedName(value = "status")
    private val status: String?,
    @SerializedName(value = "createDate")
    val createDate: Date?,
    @SerializedName(value = "lastModified")
    val lastModified: Date?,
    @SerializedName(value = "userSuppliedMetaData")
    val userSuppliedMetaData: UserSuppliedMetadata?,
    @SerializedName(value = "pipelineGeneratedMetaData")
    val pipelineGeneratedMetaData: PipelineGeneratedMetadata?,
    @SerializedName(value = "sourceMediaInfo")
    val sourceMediaInfo: SourceMediaInfo?,
    @SerializedName(value = "favorites")
    val favorites: Int?
) {
    /**
     * Nested objects print through their own toString, so one call shows the whole tree.
     */
    override fun toString(): String {
        return "Video(id=$id, status=$status, createDate=$createDate, lastModified=$lastModified, userSuppliedMetaData=$userSuppliedMetaData, pipelineGeneratedMetaData=$pipelineGeneratedMetaData, sourceMediaInfo=$sourceMediaInfo, favorites=$favorites)"
    }
}
