/*
 * Converts a domain gender option into the cache entity of the same simple name, so the target
 * type is fully qualified.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.model2.GenderOptionEntity

fun GenderOptionEntity.toCache(): com.weldaza.fma.core.data.cache.entity.GenderOptionEntity {
    return com.weldaza.fma.core.data.cache.entity.GenderOptionEntity(
        id = id,
        siteId = siteId,
        name = name,
        active = isActive,
        system = isSystem
    )
}
