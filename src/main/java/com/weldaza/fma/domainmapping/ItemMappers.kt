package com.weldaza.fma.domainmapping

import com.weldaza.fma.core.data.remote.model.Province
import com.weldaza.fma.model2.StateEntity

fun Province.toDomain(displayOrder: Int) =
    StateEntity(
        id = this.id,
        name = this.name.orEmpty(),
        code = this.code.orEmpty(),
        countryCode = this.countryCode.orEmpty(),
        displayOrder = displayOrder,
    )


fun List<Province>.toDomain(displayOrder: Int) = this.map { it.toDomain(displayOrder) }
