/*
 * Copies a cached gender option field by field into the same-named domain entity, renaming active
 * and system.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.GenderOptionEntity

internal fun com.weldaza.fma.core.data.cache.entity.GenderOptionEntity.toDomain(): GenderOptionEntity {
    return GenderOptionEntity(
        id = id,
        siteId = siteId,
        name = name,
        isActive = active,
        isSystem = system
    )
}
