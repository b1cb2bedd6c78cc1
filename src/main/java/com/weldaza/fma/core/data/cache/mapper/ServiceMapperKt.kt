package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.entity.ProvinceEntity
import com.weldaza.fma.domain.model.ModelStateEntity

fun ProvinceEntity.toDomain(): ModelStateEntity =
    ModelStateEntity(
        id = id,
        name = name,
        code = code,
        countryCode = countryCode,
        countryId = countryId
    )

fun List<ProvinceEntity>.toDomainList(): List<ModelStateEntity> = map { it.toDomain() }
