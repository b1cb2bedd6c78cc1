/*
 * Builds the app's deep link URIs. Appointment and class links put the numeric id in the path and
 * the site id in the query, and the categories link is fixed.
 */
package com.weldaza.fma.core.feature.deeplink.data

import android.net.Uri
import com.weldaza.fma.core.feature.deeplink.domain.DeepLinks

class AppDeepLinks : DeepLinks {
    override fun appointmentUri(appointmentId: Long, siteId: String): Uri {
        // book://appointment/{service id}?siteId={site id}
        return Uri.parse("book://appointment/$appointmentId?siteId=$siteId")
    }

    override fun classUri(classId: Long, siteId: String): Uri {
        // book://class/{class id}?siteId={site id}
        return Uri.parse("book://class/$classId?siteId=$siteId")
    }

    override fun categoriesUri(): Uri {
        // buy://categories
        return Uri.parse("buy://categories")
    }

    override fun scheduleUri(objectId: Long?): Uri {
        // The schedule link gets an objectId parameter only when one is given: 42 appends
        // objectId=42, and null leaves the URI without a query.
        return Uri.parse("bma30511://app.example/profile/schedule").buildUpon()
            .apply {
                // optional objectId parameter
                objectId?.let { appendQueryParameter("objectId", it.toString()) }
            }
            .build()
    }
}
