package com.weldaza.fma.model2

/** A site's liability waiver, kept as [LiabilityWaiverEntity]. */
typealias LiabilityWaiver = LiabilityWaiverEntity
