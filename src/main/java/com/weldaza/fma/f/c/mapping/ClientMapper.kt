package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.CachedUser
import com.weldaza.fma.model2.UserEntity

fun CachedUser.toDomain(): UserEntity = UserEntity(
    id = userId,
    username = username,
    firstName = firstName,
    lastName = lastName,
    address = address,
    city = city,
    state = state,
    zip = zip,
    country = country,
    gender = gender,
    marketingOptIn = isMarketingOptIn,
    mobilePhone = mobilePhone,
    profileImageUrl = profileImageUrl
)
