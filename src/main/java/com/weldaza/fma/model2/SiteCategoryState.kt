/*
 * Either a site's concrete category with its program type, or NoCategory, so callers must handle
 * both cases.
 */
package com.weldaza.fma.model2

import com.galrelor.domain.ProgramType

sealed class SiteCategoryState {
    data class SiteCategory(
        val id: Long,
        val siteId: Long,
        val name: String,
        val type: ProgramType
    ) : SiteCategoryState()

    object NoCategory : SiteCategoryState()
}
