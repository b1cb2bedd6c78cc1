package com.weldaza.fma.util

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Currency formats of the studio's prices.
 */
object CurrencyFormats {

    /**
     * The studio's currency (that of its locale, e.g. "en_GB"), written as the studio's region writes it when
     * [useRegionCurrency] is set (not 0), else as the device's locale writes it.
     */
    @JvmStatic
    fun createCurrencyFormatter(studioLocale: String?, useRegionCurrency: Int?): NumberFormat {
        val parts = studioLocale.orEmpty().split('_', '-')
        val studio = if (parts.size > 1) Locale(parts[0], parts[1]) else Locale.getDefault()
        val formatter = NumberFormat.getCurrencyInstance(if (useRegionCurrency ?: 1 != 0) studio else Locale.getDefault())
        formatter.currency = Currency.getInstance(studio)
        return formatter
    }
}
