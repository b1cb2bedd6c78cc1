/*
 * Builds a payment methods request that carries only the site id from the domain parameter.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.data.remote.request.GetPaymentMethodsRequest
import com.weldaza.fma.f.c.params.FindPaymentMethodsParam

fun FindPaymentMethodsParam.toRemote() =
    GetPaymentMethodsRequest(siteId)
