/*
 * Keeps site requirements in three maps keyed by site id, one each for referral types, required
 * profile fields and the liability waiver. Each getter reads its own map and returns null when
 * nothing was stored for that site, and each put overwrites any earlier value for the site.
 */
package com.weldaza.fma.core.data.cache

import com.weldaza.fma.model2.LiabilityWaiver
import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import com.weldaza.fma.model2.ReferralTypeEntity

/**
 * The maps can be passed in to start the cache with entries; by default each starts empty and
 * lives only as long as this instance.
 */
class InMemorySiteRequirementCache(
    private val referralTypeMap: MutableMap<Int, List<ReferralTypeEntity>> = mutableMapOf(),
    private val requiredFieldsMap: MutableMap<Int, ProfileRequiredFieldsEntity> = mutableMapOf(),
    private val liabilityWaiverMap: MutableMap<Int, LiabilityWaiver> = mutableMapOf()
) : SiteRequirementCache {
    override suspend fun getLiabilityWaiver(siteId: Int): LiabilityWaiver? {
        return liabilityWaiverMap[siteId]
    }

    override suspend fun getReferralTypes(siteId: Int): List<ReferralTypeEntity>? {
        return referralTypeMap[siteId]
    }

    override suspend fun getRequiredFields(siteId: Int): ProfileRequiredFieldsEntity? {
        return requiredFieldsMap[siteId]
    }

    override suspend fun putRequiredFields(siteId: Int, requiredFields: ProfileRequiredFieldsEntity) {
        requiredFieldsMap[siteId] = requiredFields
    }

    override suspend fun putLiabilityWaiver(siteId: Int, liabilityWaiver: LiabilityWaiver) {
        liabilityWaiverMap[siteId] = liabilityWaiver
    }

    override suspend fun putReferralTypes(siteId: Int, referralTypes: List<ReferralTypeEntity>) {
        referralTypeMap[siteId] = referralTypes
    }
}
