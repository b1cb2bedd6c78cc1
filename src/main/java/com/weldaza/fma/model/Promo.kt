package com.weldaza.fma.model

import java.io.Serializable

/**
 * One of a studio's promotions ("What's hot"): its title and what it offers.
 */
data class Promo(
    val id: Long,
    val title: String?,
    val description: String?,
) : Serializable
