/*
 * Turns a cached service category into a domain site category, mapping its category id to id and
 * its type text through ProgramType.fromString.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.CachedServiceCategory
import com.weldaza.fma.model2.SiteCategoryState
import com.galrelor.domain.ProgramType

fun CachedServiceCategory.toDomain(): SiteCategoryState {
    return SiteCategoryState.SiteCategory(
        id = categoryId,
        siteId = siteId,
        name = name,
        type = ProgramType.fromString(type)
    )
}
