/*
 * Room type converter that stores BigDecimal values as plain decimal text and reads them back.
 */
package com.weldaza.fma.core.data.cache.mapper.converter

import androidx.room.TypeConverter
import java.math.BigDecimal

class BigDecimalConverter {

    @TypeConverter
    fun fromBigDecimal(decimal: BigDecimal?): String {
        // Null becomes an empty string, which toBigDecimal reads back as zero, so null does not
        // survive a round trip.
        return decimal?.toPlainString() ?: ""
    }

    @TypeConverter
    fun toBigDecimal(value: String?): BigDecimal {
        // Unparsable text also yields zero instead of throwing.
        return value?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }
}
