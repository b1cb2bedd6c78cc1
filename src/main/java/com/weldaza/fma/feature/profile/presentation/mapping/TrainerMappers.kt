package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.model2.Staff2
import com.galrelor.domain.Staff

/**
 * Converts a Staff2 object to a full (first + last) name
 *
 * @receiver a Staff2 object
 * @return An empty string if both the first and last names are blank, otherwise {first name} + " " + {last name}
 */
fun Staff2.fullName(): String = when {
    firstName.isBlank() && lastName.isBlank() -> ""
    lastName.isBlank() -> firstName
    firstName.isBlank() -> lastName
    else -> firstName + " " + lastName
}


/**
 * Converts a Staff2 object to the legacy Staff model
 */
fun Staff2.toLegacy(): Staff {
    return Staff().also {
        it.id = id
        it.firstName = firstName
        it.lastName = lastName
        it.imageUrl = imageUrl
        it.bio = bio
    }
}
