/*
 * Copies a site category into its cached form, with id renamed to categoryId and the type stored
 * as its name string.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.entity.CachedServiceCategory
import com.weldaza.fma.model2.SiteCategoryState.SiteCategory

internal fun SiteCategory.toCache(): CachedServiceCategory =
    CachedServiceCategory(
        categoryId = id,
        siteId = siteId,
        type = type.name,
        name = name
    )
