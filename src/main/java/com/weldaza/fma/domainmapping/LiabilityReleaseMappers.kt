package com.weldaza.fma.domainmapping

import com.weldaza.fma.model2.LiabilityWaiver
import com.galrelor.domain.LiabilityRelease

fun LiabilityRelease.toDomain() = LiabilityWaiver(
    isRequired = this.isRequireInConsumerMode,
    hasReleaseTextBeenSet = !this.text.isNullOrBlank(),
    liabilityWaiverText = this.text.orEmpty()
)
