/*
 * Holds one pass's usage counts, key dates, and the program, site and client it belongs to.
 */
package com.weldaza.fma.model2

import com.galrelor.domain.ProgramType
import java.util.Date

/**
 * As a data class, equality, hashing and copy use all fifteen properties.
 */
data class PassEntity(
    val id: Long,
    val productId: Long,
    val name: String,
    val isActive: Boolean,
    val expireDate: Date,
    val activatedDate: Date,
    val paymentDate: Date,
    val isUnlimited: Boolean,
    val remaining: Int,
    val totalCount: Int,
    val programId: Int,
    val programType: ProgramType,
    val siteName: String,
    val siteId: Long,
    val clientId: Long
)
