/*
 * A suspend function object that returns an empty site-setting list on every call.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.domain.SiteSettingEntity

internal class SiteSettingsFlowDefaultLambda : suspend () -> List<SiteSettingEntity> {
    override suspend fun invoke(): List<SiteSettingEntity> = emptyList()
}
