/*
 * Exposes the ConnectConfig that the remote client code reads.
 */
package com.weldaza.fma.remote.client

import com.galrelor.connect.utils.ConnectConfig

interface ConnectConfigProvider {
    val config: ConnectConfig
}
