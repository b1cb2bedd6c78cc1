package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.CachedUser
import com.weldaza.fma.model2.GenderOptionEntity
import com.weldaza.fma.model2.UserEntity
import com.weldaza.fma.remote.client.GenderOption

/**
 * Cached fields pass through unchanged and are only renamed: userId becomes id, and
 * isMarketingOptIn becomes marketingOptIn.
 */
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

/**
 * Maps from a network gender option to a domain gender option.
 *
 * @param siteId The foreign key of the site the gender option belongs to.
 *
 * @return `GenderOptionEntity` the Domain representation of the gender option.
 */
fun GenderOption.toDomain(siteId: Int): GenderOptionEntity {
    // A null name becomes an empty string; id, isActive and isSystem are copied as they are.
    return GenderOptionEntity(
        id = id,
        siteId = siteId,
        name = name.orEmpty(),
        isActive = isActive,
        isSystem = isSystem
    )
}
