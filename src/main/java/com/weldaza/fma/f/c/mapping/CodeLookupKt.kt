/*
 * Looks up states by code and copies a state's fields into the cached province form.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.ProvinceEntity
import com.weldaza.fma.model2.StateEntity

fun List<StateEntity>.findByCode(code: String?) = if (code != null) find { it.code == code } else null

fun StateEntity.toCache() = ProvinceEntity(id, name, code, countryCode, displayOrder)
