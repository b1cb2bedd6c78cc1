/*
 * Builds a user's display name and initials. The full name joins the trimmed first and last names
 * with a space and trims again, so a blank part leaves no stray space. toPresentation bundles both
 * with the profile image URL.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.feature.profile.presentation.UserProfileView
import com.weldaza.fma.model2.UserEntity
import com.weldaza.fma.text.initial
import com.galrelor.domain.User

fun UserEntity.fullName():String {
    return "${firstName.trim()} ${lastName.trim()}".trim()
}

fun User.fullName() : String {
    // A null name part becomes empty, so firstname "Ann" with lastname null gives "Ann " and then
    // "Ann".
    return "${firstname?.trim() ?: ""} ${lastname?.trim() ?: ""}".trim()
}

fun UserEntity.initials():String {
    return firstName.trim().initial() + lastName.trim().initial()
}

fun UserEntity.toPresentation(): UserProfileView =
    UserProfileView(
        initials = initials(),
        fullName = fullName(),
        imageUrl = profileImageUrl
    )
