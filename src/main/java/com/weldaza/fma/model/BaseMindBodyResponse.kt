package com.weldaza.fma.model

import java.io.Serializable

/**
 * The fields every SOAP result carries: its status, error code and message, and paging.
 * The result elements of the parsers fill a subclass with the items of each call.
 */
open class BaseMindBodyResponse : Serializable {
    var errorCode: String? = null
    var status: String? = null
    var message: String? = null
    var xmlDetail: String? = null
    var resultCount: Int = 0
    var currentPageIndex: Int = 0
    var totalPageCount: Int = 0

    /**
     * True when the server reported the call as successful
     */
    val isSuccess: Boolean
        get() = STATUS_SUCCESS.equals(status, ignoreCase = true)

    companion object {
        const val STATUS_SUCCESS = "Success"
    }
}
