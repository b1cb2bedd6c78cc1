/*
 * Maps a liability release to a waiver that counts as enabled only when its text is not blank.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.model2.LiabilityWaiver
import com.galrelor.domain.LiabilityRelease

fun LiabilityRelease.toDomain() = LiabilityWaiver(
    required = this.isRequireInConsumerMode,
    enabled = !this.text.isNullOrBlank(),
    text = this.text.orEmpty()
)
