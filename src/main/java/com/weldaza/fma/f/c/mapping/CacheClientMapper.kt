package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.domain.model.GenderOptionEntity

internal fun com.weldaza.fma.core.data.cache.entity.GenderOptionEntity.toDomain(): GenderOptionEntity {
    return GenderOptionEntity(
        id = id,
        siteId = siteId,
        name = name,
        active = active,
        system = system
    )
}
