/*
 * Holds per-owner display and login settings; only ownerId is required, every flag defaults to
 * false and videoTab to all sites.
 */
package com.weldaza.fma.model2

data class WapGlobalSettingsEntity(
    val ownerId: Int,
    val showSignedInVisitsOnly: Boolean = false,
    val showVisitClassCount: Boolean = false,
    val deferAddUser: Boolean = false,
    val hideFacebookLogin: Boolean = false,
    val hideAppleLogin: Boolean = false,
    val hideGoogleLogin: Boolean = false,
    val videoTab: SiteScope = SiteScope.AllSites
)

/**
 * Same type under another name, so no conversion is needed.
 */
typealias GlobalSettingsEntity = WapGlobalSettingsEntity
