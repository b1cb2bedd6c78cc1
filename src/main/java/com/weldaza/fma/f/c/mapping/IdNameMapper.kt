/*
 * Copies a cached promo group's id and name into the domain promo group.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.PromoGroupEntity as CachedPromoGroup
import com.weldaza.fma.model2.PromoGroupEntity

fun CachedPromoGroup.toDomain(): PromoGroupEntity =
    PromoGroupEntity(
        id = id,
        name = name
    )
