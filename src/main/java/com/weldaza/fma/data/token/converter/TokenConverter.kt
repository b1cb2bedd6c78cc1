package com.weldaza.fma.data.token.converter

import com.weldaza.fma.data.platform.token.cache.model.CachedToken
import com.weldaza.fma.data.token.mapping.toCache
import com.weldaza.fma.data.token.domain.toDomain
import com.google.gson.Gson
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import shared.common.auth.client.data.token.storage.contract.Converter

class TokenConverter(private val gson: Gson) : Converter<String> {
    /**
     * If the parse yields null, this throws an IllegalStateException instead of returning a null
     * token.
     */
    override fun convertFrom(input: String): AccessToken =
        gson.fromJson(input, CachedToken::class.java)?.toDomain()
            ?: throw IllegalStateException("SharedPreference token storage malformed")

    override fun convertTo(token: AccessToken): String = gson.toJson(token.toCache())
}
