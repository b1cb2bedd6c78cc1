/*
 * Packs the refresh-token model's scope, grant type and token into a string map under their OAuth
 * 2.0 parameter names.
 */
@file:JvmName("TokenParamMappers")

package com.weldaza.fma.domainmapping

import com.galrelor.domain.RefreshTokenModel

fun RefreshTokenModel.toParams(): Map<String, String> {
    return mapOf(
        "scope" to this.scope,
        "grant_type" to this.grant_type,
        "refresh_token" to this.refresh_token,
    )
}
