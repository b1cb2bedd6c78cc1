/*
 * Builds ProfileRequiredFieldsEntity from the server's list of required client field names. Each
 * recognised name switches on the matching flag in a RequiredFieldsBuilder, and the builder's
 * result is returned. A null list returns what a fresh builder produces without any flags set.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.model.GetRequiredClientFieldsResponse
import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import timber.log.Timber

internal fun GetRequiredClientFieldsResponse.toDomain(): ProfileRequiredFieldsEntity {
    // Logs the raw list under the "EditProfile" tag before the null check, so a null response is
    // logged too.
    Timber.tag("EditProfile").d("GetRequiredClientFieldsResponse returned $requiredClientFields")
    // Shadows the property with a non-null local, so the loop below needs no null handling.
    val requiredClientFields = requiredClientFields ?: return RequiredFieldsBuilder().build()

    val builder = RequiredFieldsBuilder()
    // Walks the names from last to first. Names that match none of the cases are skipped without
    // error, and a repeated name just sets the same flag again.
    for (field in requiredClientFields.reversed()) {
        when (field) {
            "IsMale" -> builder.setGender(true)
            "WorkPhone" -> builder.setWorkPhone(true)
            "ReferredBy" -> builder.setReferredBy(true)
            "PostalCode" -> builder.setPostalCode(true)
            "HomePhone" -> builder.setHomePhone(true)
            "City" -> builder.setCity(true)
            "State" -> builder.setState(true)
            "MobilePhone" -> builder.setMobilePhone(true)
            "AddressLine1" -> builder.setAddress(true)
            "BirthDate" -> builder.setBirthDate(true)
            "MiddleName" -> builder.setMiddleName(true)
            "EmergContact" -> builder.setEmergencyContact(true)
        }
    }

    return builder.build()
}
