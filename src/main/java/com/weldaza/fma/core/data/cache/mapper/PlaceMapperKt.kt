/*
 * Converts countries between the cache entity and the model2 entity of the same shape, copying id,
 * name, code and phoneCode unchanged in both directions.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.entity.CountryEntity
import com.weldaza.fma.model2.CountryEntity as ModelCountryEntity

fun CountryEntity.toDomain(): ModelCountryEntity =
    ModelCountryEntity(
        id = id,
        name = name,
        code = code,
        phoneCode = phoneCode
    )

/**
 * Keeps list order and size, so an empty list gives an empty list.
 */
fun List<CountryEntity>.toDomainList(): List<ModelCountryEntity> = map { it.toDomain() }

fun ModelCountryEntity.toCache(): CountryEntity =
    CountryEntity(
        id = id,
        name = name,
        code = code,
        phoneCode = phoneCode
    )
