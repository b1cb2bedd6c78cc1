/*
 * A promo group's id and name, also usable as PromoGroupEntity.
 */
package com.weldaza.fma.model2

data class WapPromoGroupEntity (
    val id: Long,
    val name : String
)

typealias PromoGroupEntity = WapPromoGroupEntity
