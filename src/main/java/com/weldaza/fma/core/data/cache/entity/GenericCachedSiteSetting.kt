package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import com.weldaza.fma.core.data.cache.mapper.converter.EnumTypeConverter

/**
 * This class serves as a dictionary-like structure to store configuration-based key-value data for a site.
 * [GenericCachedSiteSetting] entries are unique combinations of [siteId] and [name]
 * and cannot be repeated. These settings can have one of the following [ValueType]:
 * [ValueType.BOOLEAN], [ValueType.INT], or [ValueType.STRING].
 *
 * @property siteId the site identifier
 * @property name the name of the setting
 * @property valueType the type of the setting value
 * @property value the value of the setting
 *
 */
@Entity(
    tableName = "site_settings",
    primaryKeys = ["site_id", "name"]
)
@TypeConverters(GenericCachedSiteSetting.ValueType.ValueTypeConverter::class)
class GenericCachedSiteSetting(
    @ColumnInfo(name = "site_id")
    val siteId: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "type")
    val valueType: ValueType, // BOOLEAN, INT, or STRING
    @ColumnInfo(name = "value")
    val value: String
) : ExpirableEntry() {

    constructor(
        siteId: String,
        name: String,
        value: Boolean
    ) : this(siteId, name, ValueType.BOOLEAN, value.toString())

    constructor(
        siteId: String,
        name: String,
        value: String
    ) : this(siteId, name, ValueType.STRING, value)

    constructor(
        siteId: String,
        name: String,
        value: Int
    ) : this(siteId, name, ValueType.INT, value.toString())

    /**
     * Represents the possible types of value for a [GenericCachedSiteSetting].
     */
    enum class ValueType {
        STRING,
        BOOLEAN,
        INT;

        class ValueTypeConverter : EnumTypeConverter<ValueType>(STRING, { valueOf(it) })
    }

    /**
     * @suppress
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenericCachedSiteSetting) return false

        return siteId == other.siteId &&
            name == other.name &&
            valueType == other.valueType &&
            value == other.value
    }

    /**
     * @suppress
     */
    override fun hashCode(): Int {
        var result = siteId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + valueType.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    /**
     * @suppress
     */
    override fun toString(): String {
        return "GenericCachedSiteSetting(siteId=$siteId, name=$name, valueType=$valueType, value=$value)"
    }
}
