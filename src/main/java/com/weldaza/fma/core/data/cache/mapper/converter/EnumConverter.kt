package com.weldaza.fma.core.data.cache.mapper.converter

import androidx.room.TypeConverter

/**
 * Base Room converter that writes enums by name and reads them back through the supplied lookup.
 */
abstract class EnumConverter<T : Enum<T>> constructor(private val fromName: (name: String) -> T?) {

    @TypeConverter
    open fun fromEnum(value: T): String {
        return value.name
    }

    @TypeConverter
    open fun toEnum(name: String?): T? {
        // A null column yields null without calling fromName.
        return name?.let { fromName(it) }
    }
}
