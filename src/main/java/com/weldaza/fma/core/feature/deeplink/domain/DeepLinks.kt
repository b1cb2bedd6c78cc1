package com.weldaza.fma.core.feature.deeplink.domain

import android.net.Uri

/**
 * Deep links used by this app.
 */
interface DeepLinks {

    /**
     * book://appointment/{service id}?siteId={site id}
     */
    fun appointmentUri(appointmentId: Long, siteId: String): Uri

    /**
     * book://class/{class id}?siteId={site id}
     */
    fun classUri(classId: Long, siteId: String): Uri

    /**
     * buy://categories
     */
    fun categoriesUri(): Uri

    /**
     * bma30511://app.example/profile/schedule?objectId={objectId}
     *
     * @param objectId optional value of the objectId query parameter
     */
    fun scheduleUri(objectId: Long? = null): Uri
}
