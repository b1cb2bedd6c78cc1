/*
 * Converts remote Province records, one or a list, into StateEntity values.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.core.data.remote.model.Province
import com.weldaza.fma.model2.StateEntity

/**
 * Null name, code and country code become empty strings; countryId is stored as displayOrder.
 */
fun Province.toDomain(countryId: Int) =
    StateEntity(
        id = this.id,
        name = this.name.orEmpty(),
        code = this.code.orEmpty(),
        countryCode = this.countryCode.orEmpty(),
        displayOrder = countryId,
    )


/**
 * Order is kept, and every item gets the same countryId.
 */
fun List<Province>.toDomain(countryId: Int) = this.map { it.toDomain(countryId) }
