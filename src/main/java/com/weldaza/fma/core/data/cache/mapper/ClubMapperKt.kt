/*
 * Copies a user entity field by field into its cached form; only two names change, id becoming
 * userId and marketingOptIn becoming isMarketingOptIn.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.entity.CachedUser
import com.weldaza.fma.model2.UserEntity

internal fun UserEntity.toCache(): CachedUser = CachedUser(
    userId = id,
    username = username,
    firstName = firstName,
    lastName = lastName,
    address = address,
    city = city,
    state = state,
    zip = zip,
    gender = gender,
    country = country,
    isMarketingOptIn = marketingOptIn,
    mobilePhone = mobilePhone,
    profileImageUrl = profileImageUrl
)
