package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.CachedPromoGroup
import com.weldaza.fma.model2.WapPromoGroupEntity as PromoGroupEntity

fun CachedPromoGroup.toDomain(): PromoGroupEntity =
    PromoGroupEntity(
        id = id,
        name = name
    )
