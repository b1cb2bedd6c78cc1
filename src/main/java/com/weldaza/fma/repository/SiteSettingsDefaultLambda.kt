/*
 * A suspend function object that returns an empty site-setting list.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.domain.SiteSettingEntity

internal class SiteSettingsDefaultLambda : suspend () -> List<SiteSettingEntity> {
    override suspend fun invoke(): List<SiteSettingEntity> = emptyList()
}
