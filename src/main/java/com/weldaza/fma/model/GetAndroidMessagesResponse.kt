package com.weldaza.fma.model

/**
 * A page of the push messages a studio sent to this device (engage android_messages), with how many there are in all.
 */
class GetAndroidMessagesResponse(
    val total: Int,
    val messages: List<AndroidMessage>,
)

/** One push message: its text and when the studio sent it. */
data class AndroidMessage(
    val message: String?,
    val sent: String?,
)
