/*
 * Room converter that stores an int list as comma-separated text, for example [1, 2, 3] as
 * "1,2,3".
 */
package com.weldaza.fma.core.data.cache.mapper.converter

import androidx.room.TypeConverter

/**
 * Custom data type for [List].
 */
class IntListConverter {
    @TypeConverter
    fun toIntList(data: String?): List<Int> {
        return when {
            // Null or empty text reads as an empty list. A non-integer element makes toInt throw
            // NumberFormatException.
            data.isNullOrEmpty() -> emptyList()
            else -> data.split(",").map(String::toInt)
        }
    }

    @TypeConverter
    fun fromIntList(value: List<Int>?): String {
        // A null list is written as an empty string, so it reads back as an empty list, not null.
        return value.orEmpty().joinToString(",")
    }
}
