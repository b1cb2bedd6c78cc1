/*
 * Turns a TokenModel into a map of form fields for a token request, keyed username, password,
 * scope and grant_type.
 */
@file:JvmName("TokenParamsMapperKt")

package com.weldaza.fma.domainmapping

import com.galrelor.domain.TokenModel

internal fun TokenModel.toParams(): Map<String, String>
        = mapOf("username" to username,
                "password" to password,
                "scope" to scope,
                "grant_type" to grant_type)
