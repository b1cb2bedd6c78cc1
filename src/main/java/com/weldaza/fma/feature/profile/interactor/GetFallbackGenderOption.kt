package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.GenderOptionEntity
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.feature.location.interactor.GetSelectedLocationSubscriberId

/**
 * Get a fallback gender option for the selected location's site,
 * built from the given param or its defaults
 */
class GetFallbackGenderOption(
    private val subscriberId: GetSelectedLocationSubscriberId
) : SuspendUseCase<GetFallbackGenderOptionParam, GenderOptionEntity> {

    override suspend fun invoke(param: GetFallbackGenderOptionParam?): GenderOptionEntity {
        val defaultParam = param ?: GetFallbackGenderOptionParam()
        val siteId = subscriberId.findSubscriberId().toInt()
        return with(defaultParam) {
            GenderOptionEntity(
                id = id,
                siteId = siteId,
                name = name,
                isActive = isActive,
                isSystem = isSystem
            )
        }
    }
}
