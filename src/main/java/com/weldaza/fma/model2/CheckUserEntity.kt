/*
 * Bundles an owner's enabled flag, version status and global settings into one immutable value.
 */
package com.weldaza.fma.model2

data class CheckUserEntity(
    val ownerId: Int,
    val enabled: Boolean,
    val versionState: VersionStatus,
    val settings: WapGlobalSettingsEntity,
)
