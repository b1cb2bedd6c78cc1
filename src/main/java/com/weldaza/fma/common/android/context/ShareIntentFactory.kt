package com.weldaza.fma.common.android.context

import android.content.Intent

/** The system's share sheet for a text message, titled with the app's name. */
object ShareIntentFactory {
    fun create(title: String, message: String): Intent = Intent.createChooser(
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, message),
        title,
    )
}
