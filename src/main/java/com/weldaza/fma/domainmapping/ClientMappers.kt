/*
 * Builds a domain staff record from a remote staff member. Null text becomes empty, a null
 * assistant flag becomes false, and a null id throws IllegalStateException.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.core.data.remote.model.StaffMember
import com.weldaza.fma.model2.Staff2

fun StaffMember.toDomain() = Staff2(
    id = this.id ?: throw IllegalStateException(),
    firstName = this.firstName.orEmpty(),
    lastName = this.lastName.orEmpty(),
    imageUrl = this.imageUrl.orEmpty(),
    bio = this.bio.orEmpty(),
    isAssistant = this.isAssistant ?: false
)
