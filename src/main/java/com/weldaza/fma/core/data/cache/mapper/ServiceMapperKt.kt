/*
 * Converts cached province rows into domain state entities, one for one and in the same order.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.entity.ProvinceEntity
import com.weldaza.fma.model2.StateEntity as ModelStateEntity

fun ProvinceEntity.toDomain(): ModelStateEntity =
    ModelStateEntity(
        id = id,
        name = name,
        code = code,
        countryCode = countryCode,
        displayOrder = countryId
    )

fun List<ProvinceEntity>.toDomainList(): List<ModelStateEntity> = map { it.toDomain() }
