package com.weldaza.fma.feature.profile

import com.weldaza.fma.Application
import com.weldaza.fma.model.LocationMBOSettings
import com.weldaza.fma.util.CurrencyFormats
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.NumberFormat

/**
 * Formats this amount as a currency string, using the studio locale and region currency
 * setting of the current location.
 */
fun BigDecimal.toCurrencyString(): String {
    val mboSettings: LocationMBOSettings = Application.instance.credentialsManager.mboSettings
    val currencyFormatter: NumberFormat =
        CurrencyFormats.createCurrencyFormatter(mboSettings.studioLocale, mboSettings.useRegionCurrency)
    // The rounded value is not used; the amount itself is formatted
    round(
        MathContext(
            currencyFormatter.maximumFractionDigits,
            RoundingMode.HALF_UP
        )
    )
    return currencyFormatter.format(this)
}
