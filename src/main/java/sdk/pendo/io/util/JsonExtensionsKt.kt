package sdk.pendo.io.util

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sdk.pendo.io.logging.InsertLogger

// put() may throw a JSONException; it is logged and the receiver is returned unchanged
fun JSONArray.add(value: Any): JSONArray = try {
    when (value) {
        is Boolean -> this.put(value as Boolean)
        is Double -> this.put(value as Double)
        is Int -> this.put(value as Int)
        is Long -> this.put(value as Long)
        else -> this.put(value)
    }
} catch (e: JSONException) {
    InsertLogger.e(e)
    this
}

// put() may throw a JSONException; it is logged and the receiver is returned unchanged
fun JSONObject.add(name: String, value: Any): JSONObject = try {
    when (value) {
        is Boolean -> this.put(name, value as Boolean)
        is Double -> this.put(name, value as Double)
        is Int -> this.put(name, value as Int)
        is Long -> this.put(name, value as Long)
        else -> this.put(name, value)
    }
} catch (e: JSONException) {
    InsertLogger.e(e)
    this
}
