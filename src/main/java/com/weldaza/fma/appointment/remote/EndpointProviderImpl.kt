/*
 * Exposes the endpoint from ApiCallUtils, reading it again on every access instead of caching it.
 */
package com.weldaza.fma.appointment.remote

import com.weldaza.fma.remote.client.ConnectConfigProvider
import com.galrelor.connect.utils.ApiCallUtils
import com.galrelor.connect.utils.Endpoint

class EndpointProviderImpl : ConnectConfigProvider {

    override val config: Endpoint
        get() = ApiCallUtils.getEndpoint()
}
