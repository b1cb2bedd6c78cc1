/*
 * Works as a fluent builder. Each setter stores one flag and returns the same builder, so calls
 * chain, and build() copies the flags into a ProfileRequiredFieldsEntity. A setter called twice
 * keeps its last value.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.model2.ProfileRequiredFieldsEntity

/**
 * Collects the profile fields a studio requires; first and last name are always required.
 */
internal class RequiredFieldsBuilder {
    /**
     * Every flag starts false, so a field whose setter is never called comes out as not required.
     */
    private var address = false
    private var state = false
    private var city = false
    private var postalCode = false
    private var homePhone = false
    private var middleName = false
    private var birthDate = false
    private var mobilePhone = false
    private var workPhone = false
    private var emergencyContact = false
    private var gender = false
    private var referredBy = false

    /**
     * apply returns this builder, so calls chain, for example
     * setCity(true).setGender(true).build() requires only city and gender besides the names.
     */
    fun setAddress(required: Boolean) = apply { address = required }
    fun setState(required: Boolean) = apply { state = required }
    fun setCity(required: Boolean) = apply { city = required }
    fun setPostalCode(required: Boolean) = apply { postalCode = required }
    fun setHomePhone(required: Boolean) = apply { homePhone = required }
    fun setMiddleName(required: Boolean) = apply { middleName = required }
    fun setBirthDate(required: Boolean) = apply { birthDate = required }
    fun setMobilePhone(required: Boolean) = apply { mobilePhone = required }
    fun setWorkPhone(required: Boolean) = apply { workPhone = required }
    fun setEmergencyContact(required: Boolean) = apply { emergencyContact = required }
    fun setGender(required: Boolean) = apply { gender = required }
    fun setReferredBy(required: Boolean) = apply { referredBy = required }

    /**
     * firstName and lastName are fixed to true and have no setters. build() can be called
     * repeatedly, and each call returns a new entity from the current flags.
     */
    fun build() = ProfileRequiredFieldsEntity(
        address = address,
        state = state,
        city = city,
        postalCode = postalCode,
        homePhone = homePhone,
        firstName = true,
        middleName = middleName,
        lastName = true,
        birthDate = birthDate,
        mobilePhone = mobilePhone,
        workPhone = workPhone,
        emergencyContact = emergencyContact,
        gender = gender,
        referredBy = referredBy,
    )
}
