package video.model

import com.google.gson.annotations.SerializedName

/**
 * Response details.
 * @property errorCode Error code related to the response.
 * @property errorInformation Information about the response.
 */
data class ResponseDetails(
    @SerializedName(value = "isSuccess")
    private val isSuccess: Boolean? = false,
    @SerializedName(value = "errorCode")
    private val errorCode: String? = null,
    @SerializedName(value = "errorInformation")
    private val errorInformation: String? = null
) {
    override fun toString(): String {
        return "ResponseDetails(isSuccess=$isSuccess, errorCode=$errorCode, errorInformation=$errorInformation)"
    }
}
