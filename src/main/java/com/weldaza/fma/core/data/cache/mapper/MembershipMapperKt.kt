/*
 * Builds the cache query for subscriber passes from the domain query and maps payment sort keys to
 * the columns they order by.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.param.FindPassesCacheParam
import com.weldaza.fma.model2.PaymentField
import com.weldaza.fma.f.c.params.FindSubscribersParam

internal fun FindSubscribersParam.toCache(): FindPassesCacheParam =
    FindPassesCacheParam(
        isActive = !includeInactive,
        page = page,
        sortOrder = sortOrder.map { (key, ascending) -> key.toOrderBy(ascending) },
        pageSize = count
    )

internal fun PaymentField.toOrderBy(ascending: Boolean): Pair<String, Boolean> {
    return when (this) {
        PaymentField.ID -> {
            "id" to ascending
        }
        PaymentField.EXPIRATION_DATE -> {
            "expiration_date" to ascending
        }
        PaymentField.PAYMENT_DATE -> {
            "payment_date" to ascending
        }
        PaymentField.STATUS -> {
            "is_active" to ascending
        }
    }
}
