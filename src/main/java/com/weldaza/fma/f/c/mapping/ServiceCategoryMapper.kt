/*
 * Builds a site category from a remote service category and attaches the caller's site ID. A
 * missing id becomes 0, a missing name becomes empty, and a missing type is parsed as "other".
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.weldaza.fma.model2.SiteCategoryState
import com.galrelor.domain.ProgramType

fun ServiceCategory.toServiceCategoryDomain(siteId: Long): SiteCategoryState.SiteCategory {
    return SiteCategoryState.SiteCategory(
        id = this.id?.toLong() ?: 0L,
        siteId = siteId,
        name = this.name ?: "",
        type = ProgramType.fromString(this.type ?: "other")
    )
}
