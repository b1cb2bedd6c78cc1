/*
 * Maps a SiteCategoryState to the display model, keeping the category name or using a localized
 * fallback string.
 */
package com.weldaza.fma.feature.buy.presentation.mapper

import android.content.Context
import com.weldaza.fma.model2.SiteCategoryState
import com.weldaza.fma.feature.buy.presentation.model.ServiceCategoryView
import com.weldaza.willowlondon.R

fun SiteCategoryState.toPresentation(context: Context): ServiceCategoryView {
    // NoCategory has no name of its own, so the pos_autopay_category resource supplies it.
    return when (this) {
        is SiteCategoryState.SiteCategory -> ServiceCategoryView(
            name = name
        )

        is SiteCategoryState.NoCategory -> ServiceCategoryView(
            name = context.getString(R.string.pos_autopay_category)
        )
    }
}
