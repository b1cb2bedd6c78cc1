package com.weldaza.fma.feature.login

import android.content.Context
import com.weldaza.fma.util.Analytics

/** Records the sign-in screens' events with the app's [Analytics]. */
class AnalyticsUtil private constructor() {

    fun sendAppEvent(category: String, event: String, label: String, key: String, value: String?) {
        Analytics.getInstance().logEvent("$category $event", mapOf("label" to label, key to value.orEmpty()))
    }

    companion object {
        private val instance = AnalyticsUtil()

        fun getInstance(context: Context) = instance
    }
}

/** The names of the sign-in events. */
object AppEvent {
    object Labels {
        const val EVENT_LOGIN = "Login"
        const val EVENT_SIGN_UP = "Sign up"
    }
}
