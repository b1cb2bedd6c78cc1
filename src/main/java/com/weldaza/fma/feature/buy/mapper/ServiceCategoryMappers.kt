/*
 * Converts a SiteCategoryState into the legacy ServiceCategory model, filling the no-category case
 * with a localized name and fixed values.
 */
package com.weldaza.fma.feature.buy.mapper

import android.content.Context
import com.weldaza.fma.model2.SiteCategoryState
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.weldaza.willowlondon.R
import com.galrelor.domain.ProgramType

fun SiteCategoryState.toLegacy(context: Context): ServiceCategory {
    return when (this) {
        is SiteCategoryState.SiteCategory -> ServiceCategory(
            id.toInt(),
            name,
            type.name,
            true,
        )
        // NoCategory gets the fixed id 42096, the OTHER program type and the pos_autopay_category
        // string.
        SiteCategoryState.NoCategory -> ServiceCategory(
            42096,
            context.getString(R.string.pos_autopay_category),
            ProgramType.OTHER.name,
            true,
        )
    }
}
