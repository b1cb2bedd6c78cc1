/*
 * Builds the cache query for payment methods, carrying the site id and mapping each sort key to a
 * column and direction through the toOrderBy overload for the key's type.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.param.FindPaymentMethodsCacheParam
import com.weldaza.fma.f.c.params.FindPaymentMethodsParam

internal fun FindPaymentMethodsParam.toCache(): FindPaymentMethodsCacheParam =
    FindPaymentMethodsCacheParam(
        siteId = siteId,
        sortOrder = sortOrder.map { (key, ascending) ->
            key.toOrderBy(ascending)
        }
    )
