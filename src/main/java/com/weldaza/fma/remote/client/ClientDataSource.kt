package com.weldaza.fma.remote.client

import com.weldaza.fma.model2.LiabilityWaiver
import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import com.weldaza.fma.model2.ReferralTypeEntity

interface ClientDataSource {

    /**
     * Fetches a client's liability release based on their id.
     *
     * @param clientId the [Int] id of the client.
     * @return the client's [LiabilityWaiver].
     */
    suspend fun getClientById(clientId: Int): LiabilityWaiver

    /**
     * Fetches a client's referral types based on their id.
     *
     * @param clientId the [Int] id of the client.
     * @return a [List] of [ReferralTypeEntity]'s that the client belongs to. Empty if
     * there aren't any.
     */
    suspend fun getReferralTypes(clientId: Int): List<ReferralTypeEntity>

    /**
     * Fetches a client's required fields based on their id.
     *
     * @param clientId the [Int] id of the client.
     * @return a [ProfileRequiredFieldsEntity] that represents the pending fields that
     * the client needs to resolve.
     */
    suspend fun getRequiredClientFields(clientId: Int): ProfileRequiredFieldsEntity
}
