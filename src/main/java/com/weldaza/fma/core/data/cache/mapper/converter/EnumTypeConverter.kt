package com.weldaza.fma.core.data.cache.mapper.converter

import androidx.room.TypeConverter

/**
 * Extends the enum converter so that reads never yield null.
 */
abstract class EnumTypeConverter<T : Enum<T>>(
    protected open val default: T,
    fromName: (name: String) -> T?
) :
    EnumConverter<T>(fromName) {

    @TypeConverter
    override fun toEnum(name: String?): T? {
        return try {
            // A null or unmatched name falls back to default. IllegalArgumentException is what
            // Enum.valueOf throws for an unknown name, so lookups built on it also end at default.
            super.toEnum(name) ?: default
        } catch (e: java.lang.IllegalArgumentException) {
            default
        }
    }
}
