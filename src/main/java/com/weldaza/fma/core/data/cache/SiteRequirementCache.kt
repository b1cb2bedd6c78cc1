/*
 * Defines a per-site store of referral types, required profile fields and the liability waiver,
 * keyed by site id; each getter's nullable result allows for a site with nothing held, and each
 * put supplies the value for that site.
 */
package com.weldaza.fma.core.data.cache

import com.weldaza.fma.model2.LiabilityWaiver
import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import com.weldaza.fma.model2.ReferralTypeEntity

interface SiteRequirementCache {
    suspend fun getLiabilityWaiver(siteId: Int): LiabilityWaiver?

    suspend fun getReferralTypes(siteId: Int): List<ReferralTypeEntity>?

    suspend fun getRequiredFields(siteId: Int): ProfileRequiredFieldsEntity?

    suspend fun putRequiredFields(siteId: Int, requiredFields: ProfileRequiredFieldsEntity)

    suspend fun putLiabilityWaiver(siteId: Int, liabilityWaiver: LiabilityWaiver)

    suspend fun putReferralTypes(siteId: Int, referralTypes: List<ReferralTypeEntity>)
}
