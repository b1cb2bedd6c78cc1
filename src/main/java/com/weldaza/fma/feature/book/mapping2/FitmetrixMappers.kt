/*
 * Fills the gym's Fitmetrix URL template with the class type id, the class id and the client id,
 * in that order, and wraps the result as a Uri.
 */
package com.weldaza.fma.feature.book.mapping2

import android.net.Uri
import com.weldaza.fma.core.data.remote.model.GymLiveEdit
import com.weldaza.fma.feature.book.dialog.FitmetrixClassView
import com.galrelor.domain.ClassTypeObject

fun ClassTypeObject.toFitmetrixPresentation(
    stationSetting: GymLiveEdit,
    clientId: String
): FitmetrixClassView {
    // A null template yields an empty Uri.
    val formattedUrl = String.format(
        stationSetting.fitmetrixUrl ?: "",
        this.classTypeId,
        this.id,
        clientId
    )
    return FitmetrixClassView(Uri.parse(formattedUrl))
}
