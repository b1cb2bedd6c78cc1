/*
 * Read-through caching of per-site profile settings: liability waiver, referral types and required
 * fields. Each fetch looks up the cache by site ID and returns a hit at once; on a miss it asks
 * the remote source, stores the result and returns it.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.SiteRequirementCache
import com.weldaza.fma.remote.client.ClientDataSource
import com.weldaza.fma.model2.LiabilityWaiver
import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import com.weldaza.fma.model2.ReferralTypeEntity
import com.weldaza.fma.data.remote.visits.SiteDataSource

/**
 * Serves profile configuration from the cache, falling back to the remote source
 * and caching what it returns.
 */
class ProfileConfigurationRepositoryImpl(
    private val remote: ClientDataSource,
    private val cache: SiteRequirementCache
) : SiteDataSource {

    override suspend fun fetchLiabilityWaiver(siteId: Int): LiabilityWaiver {
        // A null from the cache counts as a miss. If the remote call below throws, the put is
        // skipped and nothing is cached.
        cache.getLiabilityWaiver(siteId)?.let { return it }
        val fetched = remote.getClientById(siteId)
        cache.putLiabilityWaiver(siteId, fetched)
        return fetched
    }

    override suspend fun fetchReferralTypes(siteId: Int): List<ReferralTypeEntity> {
        cache.getReferralTypes(siteId)?.let { return it }

        val fetched = remote.getReferralTypes(siteId)

        // This is reached only after the remote call returns, so a successful fetch is what the
        // cache holds for later calls with this site ID.
        cache.putReferralTypes(siteId, fetched)
        return fetched
    }

    override suspend fun fetchRequiredFields(siteId: Int): ProfileRequiredFieldsEntity {
        cache.getRequiredFields(siteId)?.let { return it }

        val fetched = remote.getRequiredClientFields(siteId)

        cache.putRequiredFields(siteId, fetched)
        return fetched
    }

}
