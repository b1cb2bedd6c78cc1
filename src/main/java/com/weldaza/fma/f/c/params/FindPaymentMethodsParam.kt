/*
 * Holds an Int site id and a list of (field, ascending) sort pairs.
 */
package com.weldaza.fma.f.c.params

import com.weldaza.fma.model2.ClassField

data class FindPaymentMethodsParam(
    val siteId: Int,
    val sortOrder: List<Pair<ClassField, Boolean>>
)
