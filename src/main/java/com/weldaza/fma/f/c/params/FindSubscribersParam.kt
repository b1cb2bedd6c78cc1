/*
 * Holds a site id, subscriber ids, paging values, an inactive flag and a sort order. Not a data
 * class, so equality compares references.
 */
package com.weldaza.fma.f.c.params

import com.weldaza.fma.model2.PaymentField

class FindSubscribersParam(
    val siteId: Long,
    val subscriberIds: IntArray,
    val page: Int,
    val includeInactive: Boolean,
    val count: Int,
    val sortOrder: List<Pair<PaymentField, Boolean>>
)
