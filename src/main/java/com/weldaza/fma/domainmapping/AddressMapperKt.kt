/*
 * Turns a client lookup parameter into the remote GetClientsParams request, passing its three
 * fields through unchanged.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.data.remote.request.GetClientsParams
import com.weldaza.fma.f.c.params.FindClientParam

fun FindClientParam.toRemote() =
    GetClientsParams(siteId, withCreditCard, createIfDoesNotExists)
