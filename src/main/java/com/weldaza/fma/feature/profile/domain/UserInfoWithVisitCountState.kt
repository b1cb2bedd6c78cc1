/*
 * Pairs a user entity with the availability state of its visit count.
 */
package com.weldaza.fma.feature.profile.domain

import com.weldaza.fma.model2.UserEntity

data class UserInfoWithVisitCountState(
    val userEntity: UserEntity,
    val visitsCountState: AvailabilityState
)
