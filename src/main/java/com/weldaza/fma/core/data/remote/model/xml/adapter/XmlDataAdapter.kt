package com.weldaza.fma.core.data.remote.model.xml.adapter

import com.weldaza.fma.core.data.remote.model.Result
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser
import com.weldaza.fma.l.b.b.parsers.XmlResponseReader
import com.weldaza.fma.model.BaseMindBodyResponse
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.StringReader
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Converts the bodies of the REST calls that answer a [Result]: a JSON body becomes
 * [Result.Success] (or [Result.Empty]), an XML body is the upstream service's error result, read with
 * [xmlDataParser], and becomes [Result.UpstreamServiceError]; a body neither can read becomes
 * [Result.UnexpectedResponseError]. Other return types are left to the next converter.
 */
class XmlDataAdapter(
    private val gson: Gson,
    private val xmlDataParser: BaseResponseParser<BaseMindBodyResponse>,
) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (getRawType(type) != Result::class.java) {
            return null
        }
        val valueType: Type = if (type is ParameterizedType) {
            getParameterUpperBound(0, type)
        } else {
            Any::class.java
        }
        return Converter<ResponseBody, Result<Any?>> { body -> convert(body.string(), valueType) }
    }

    private fun convert(text: String, valueType: Type): Result<Any?> =
        try {
            if (text.trimStart().startsWith("<")) {
                val response = XmlResponseReader.parseElement(
                    StringReader(text),
                    xmlDataParser.resultName,
                    xmlDataParser
                )
                if (response != null) {
                    Result.upstreamServiceError(response)
                } else {
                    Result.unexpectedResponseError(null, text)
                }
            } else {
                val value: Any? = gson.fromJson(text, valueType)
                if (value != null) Result.success(value) else Result.empty()
            }
        } catch (e: Exception) {
            Result.unexpectedResponseError(e, text)
        }
}
