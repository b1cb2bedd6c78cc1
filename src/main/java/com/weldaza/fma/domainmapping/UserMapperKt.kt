/*
 * Maps a domain User onto a UserEntity.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.model2.UserEntity
import com.galrelor.domain.User

/**
 * The id is converted to Long. Every nullable text field becomes an empty string, and a null
 * marketing opt-in becomes false, so the entity holds no nulls for these fields.
 */
fun User.toDomain(): UserEntity {
    return UserEntity(
            id.toLong(),
            username = username.orEmpty(),
            firstName = firstname.orEmpty(),
            lastName = lastname.orEmpty(),
            address = address.orEmpty(),
            city = city.orEmpty(),
            state = state.orEmpty(),
            zip = zip.orEmpty(),
            gender = gender.orEmpty(),
            country = country.orEmpty(),
            marketingOptIn = isMarketingOptIn ?: false,
            mobilePhone = mobilePhone.orEmpty(),
            profileImageUrl = profileImageUrl.orEmpty()
    )
}
