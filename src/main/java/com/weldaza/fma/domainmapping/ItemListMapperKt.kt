/*
 * Converts remote Country records, singly or as a list, into CountryEntity values.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.core.data.remote.model.Country
import com.weldaza.fma.model2.CountryEntity

/**
 * A null name or code becomes an empty string, while phoneCode is passed through as it is.
 */
fun Country.toDomain(): CountryEntity {
    return CountryEntity(
        id,
        name.orEmpty(),
        code.orEmpty(),
        phoneCode
    )
}

/**
 * Keeps the input order and size, and an empty list gives an empty list.
 */
fun List<Country>.toDomain(): List<CountryEntity> {
    return map { it.toDomain() }
}
