/*
 * Unwraps the nested remote promo group, defaulting a missing id to 0 and a missing name to empty.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.remote.model.PromoGroup
import com.weldaza.fma.model2.PromoGroupEntity

fun PromoGroup.toDomain(): PromoGroupEntity =
    PromoGroupEntity(
        id = promoGroup.id ?: 0,
        name = promoGroup.name ?: ""
    )
