/*
 * Builds the legacy PromosGroup from the id and name, always passing 0 as its third argument.
 */
package com.weldaza.fma.feature.navigation.menu.mapping

import com.weldaza.fma.core.data.remote.model.PromosGroup
import com.weldaza.fma.model2.PromoGroupEntity

fun PromoGroupEntity.toLegacy(): PromosGroup = PromosGroup(id, name, 0)
