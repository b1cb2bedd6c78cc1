/*
 * Finds the first referral type named exactly as given; a null name gives null.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.ReferralTypeEntity

fun List<ReferralTypeEntity>.findByName(name: String?) = if (name != null) this.find { it.name == name } else null
