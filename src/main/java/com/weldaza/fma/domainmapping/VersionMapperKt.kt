/*
 * Builds a CheckUserEntity from a remote CheckUser result for a given owner.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.core.data.remote.model.CheckUser
import com.weldaza.fma.model2.CheckUserEntity
import com.weldaza.fma.model2.GlobalSettingsEntity
import com.weldaza.fma.model2.VersionStatus

/**
 * Only "deprecated" and "obsolete" map to their own statuses, and any other versionState falls
 * back to VERSION_ACTIVE. When settings are absent, a GlobalSettingsEntity built from ownerId
 * alone is used, relying on that class's defaults.
 */
internal fun CheckUser.toDomain(ownerId: Int): CheckUserEntity {
    return CheckUserEntity(
            ownerId = ownerId,
            enabled = enabled,
            versionState = when (versionState) {
                "deprecated" -> VersionStatus.VERSION_DEPRECATED
                "obsolete" -> VersionStatus.VERSION_OBSOLETE
                else -> VersionStatus.VERSION_ACTIVE
            },
            settings = settings?.toDomain(ownerId)
                    ?: GlobalSettingsEntity(ownerId = ownerId)
    )
}
