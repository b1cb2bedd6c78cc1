/*
 * Holds a user's country together with a province that may be null.
 */
package com.weldaza.fma.feature.profile.domain

import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.StateEntity

data class UserRegion(
    val country: CountryEntity,
    val province: StateEntity?
)
