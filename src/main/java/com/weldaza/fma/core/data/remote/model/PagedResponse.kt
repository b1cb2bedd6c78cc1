/*
 * Gson model for one page of a paged API reply; missing JSON fields fall back to zero counts and
 * null results.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

class PagedResponse<T>(
    @SerializedName("ResultCount") val resultCount: Int = 0,
    @SerializedName("PageCount") private val pageCount: Int = 0,
    @SerializedName("PageSize") private val pageSize: Int = 0,
    @SerializedName("CurrentPage") private val currentPage: Int = 0,
    @SerializedName("Results") val results: List<T>? = null
)
