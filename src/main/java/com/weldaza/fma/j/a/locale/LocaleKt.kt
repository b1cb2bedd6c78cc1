/*
 * Resolves optional locale input to a Locale: null Locales fall back to the JVM default, and null
 * or empty strings use the system's first configured locale.
 */
package com.weldaza.fma.j.a.locale

import android.content.res.Resources
import android.os.Build
import java.util.Locale

fun Locale?.orDefaultLocale(): Locale {
    return this ?: Locale.getDefault()
}

fun String?.parseLocale(): Locale = when {
    isNullOrEmpty() -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Resources.getSystem().configuration.locales.get(0)
    } else {
        Resources.getSystem().configuration.locale
    }
    this == "de_CH" -> Locale("de", "CH")
    this == "fr_CA" -> Locale.CANADA_FRENCH
    this == "pt_BR" -> Locale("pt", "BR")
    this == "zh_CN" -> Locale.SIMPLIFIED_CHINESE
    this == "zh_TW" -> Locale.TRADITIONAL_CHINESE
    else -> Locale(this)
}
