/*
 * Gson fills tabs from the JSON "Tabs" array, and tabs stays null when that key is absent.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class SubscriberTabsResponse(@SerializedName("Tabs") var tabs: List<CacheModel>? = null)
