package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.remote.model.PromoGroup
import com.weldaza.fma.domain.model.PromoGroupEntity

fun PromoGroup.toDomain(): PromoGroupEntity =
    PromoGroupEntity(
        id = promoGroup.id ?: 0,
        name = promoGroup.name ?: ""
    )
