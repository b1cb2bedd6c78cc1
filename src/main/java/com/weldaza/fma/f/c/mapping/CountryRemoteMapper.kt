package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.CountryEntity
import java.util.Locale

/**
 * Finds a member's country in the backend's country list.
 */
object CountryRemoteMapper {
    fun findCountryByCode(countries: List<CountryEntity>, code: String?): CountryEntity? =
        if (code != null) countries.find { it.code.equals(code, ignoreCase = true) } else null

    /** The country of [locale], else the first country of the list. */
    fun findCountryByLocale(countries: List<CountryEntity>, locale: Locale): CountryEntity =
        countries.find { it.code.equals(locale.country, ignoreCase = true) } ?: countries.first()
}
