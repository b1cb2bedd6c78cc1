/*
 * Builds SiteSetting objects from JSON, where the "ValueType" field chooses how "Value" is read:
 * as a string, a 32-bit int, a boolean, or else as raw JSON text. Parsing goes through a private
 * sealed SettingValue holder whose value is then copied into the SiteSetting. Non-object input
 * produces a setting that holds only that input's JSON text.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.weldaza.fma.core.data.remote.model.SiteSetting
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class SiteSettingDeserializer : JsonDeserializer<SiteSetting<Any>> {

    private fun JsonObject.getValueType(): String? {
        // A null, object or array "ValueType" is treated as absent, so the value falls to the
        // raw-text branch.
        return get("ValueType")?.takeIf { it.isJsonPrimitive }?.asString
    }

    private fun JsonObject.parseValue(): SettingValue<Any> {
        val valueType = getValueType()
        val valueJson = get("Value")

        return try {
            when (valueType) {
                "String" -> SettingValue.StringValue(valueJson?.asString)
                "Int32" -> SettingValue.IntValue(valueJson?.asInt)
                "Boolean" -> SettingValue.BooleanValue(valueJson?.asBoolean)
                else -> SettingValue.UnknownValue(value = valueJson?.toString())
            }
        } catch (e: Exception) {
            // Conversion failures keep the raw JSON text, so "Int32" with "abc" stores "\"abc\""
            // and a JSON null under "String" stores "null".
            SettingValue.UnknownValue(valueJson?.toString())
        } as SettingValue<Any>
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SiteSetting<Any> {
        return if (json != null && json.isJsonObject) {
            val jsonObject = json.asJsonObject
            val value = jsonObject.parseValue()
            SiteSetting(
                category = jsonObject["Category"]?.takeUnless { it.isJsonNull }?.asString,
                name = jsonObject["Name"]?.takeUnless { it.isJsonNull }?.asString,
                value = value.value,
                valueType = jsonObject.getValueType()
            )
        } else {
            // A null element gives a null value, because json?.toString() short-circuits.
            SiteSetting(category = null, name = null, value = json?.toString(), valueType = null)
        }
    }

    private sealed class SettingValue<T>(open val value: T) {
        data class StringValue(override val value: String?) : SettingValue<String?>(value)
        data class IntValue(override val value: Int?) : SettingValue<Int?>(value)
        data class BooleanValue(override val value: Boolean?) : SettingValue<Boolean?>(value)
        data class UnknownValue(override val value: String?) : SettingValue<String?>(value)
    }
}
