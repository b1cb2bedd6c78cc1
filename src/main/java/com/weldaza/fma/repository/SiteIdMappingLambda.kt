/*
 * Wraps the conversion of raw site settings into domain entities as a function object, passing the
 * siteId given at construction to toCustomFields.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.remote.model.SiteSetting
import com.weldaza.fma.core.domain.SiteSettingEntity
import com.weldaza.fma.core.domain.mapping.toCustomFields

internal class SiteIdMappingLambda(
    repository: SiteSettingsRepositoryImpl,
    private val siteId: String,
    skipCache: Boolean
) : (ArrayList<SiteSetting<*>>) -> List<SiteSettingEntity> {
    override fun invoke(it: ArrayList<SiteSetting<*>>): List<SiteSettingEntity> = it.toCustomFields(this@SiteIdMappingLambda.siteId)
}
