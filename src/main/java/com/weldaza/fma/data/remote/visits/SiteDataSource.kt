/*
 * Declares suspend fetches of a site's liability waiver, referral types and profile required
 * fields, each keyed by an Int siteId.
 */
package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.model2.LiabilityWaiver
import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import com.weldaza.fma.model2.ReferralTypeEntity

/**
 * Site data source.
 */
interface SiteDataSource {
    suspend fun fetchLiabilityWaiver(siteId: Int): LiabilityWaiver
    /**
     * Returns a list, unlike the other fetches.
     */
    suspend fun fetchReferralTypes(siteId: Int): List<ReferralTypeEntity>
    suspend fun fetchRequiredFields(siteId: Int): ProfileRequiredFieldsEntity
}
