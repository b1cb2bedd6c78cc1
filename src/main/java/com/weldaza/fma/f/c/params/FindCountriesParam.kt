/*
 * Turns a list of (field, ascending) pairs into one comparator over countries. Each pair becomes
 * an ascending or descending comparator that reads the country's name or id, and `then` chains
 * them so later pairs only break ties left by earlier ones.
 */
package com.weldaza.fma.f.c.params

import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.SortField

data class FindCountriesParam(
    val sortOrder: List<Pair<SortField, Boolean>> = emptyList()
) {
    // Chains one comparator per sort entry; null when no sort order is given.
    val comparator: Comparator<CountryEntity>? =
        sortOrder.map {
            // The Boolean picks the class, e.g. [(NAME,true),(ID,false)] sorts by name A–Z, then
            // equal names by id high to low.
            if (it.second) AscendingCountryComparator<CountryEntity>(it) else DescendingCountryComparator<CountryEntity>(it)
        }.reduceOrNull { acc, comparator ->
            acc.then(comparator)
        }

    class AscendingCountryComparator<T>(private val entry: Pair<SortField, Boolean>) :
        Comparator<T> {
        override fun compare(o: T, o1: T): Int {
            // Casts both items to CountryEntity, so any other element type throws
            // ClassCastException. `compareValues` puts nulls first.
            return compareValues(
                (o as CountryEntity to entry.first).let { (country, field) ->
                    when (field) {
                        SortField.NAME -> country.name
                        SortField.ID -> country.id
                    }
                },
                (o1 as CountryEntity to entry.first).let { (country, field) ->
                    when (field) {
                        SortField.NAME -> country.name
                        SortField.ID -> country.id
                    }
                })
        }
    }

    class DescendingCountryComparator<T>(private val entry: Pair<SortField, Boolean>) :
        Comparator<T> {

        override fun compare(o: T, o1: T): Int {
            // Arguments are swapped relative to the ascending class, which reverses the order
            // without negating the result.
            return compareValues(
                (o1 as CountryEntity to entry.first).let { (country, field) ->
                    when (field) {
                        SortField.NAME -> country.name
                        SortField.ID -> country.id
                    }
                },
                (o as CountryEntity to entry.first).let { (country, field) ->
                    when (field) {
                        SortField.NAME -> country.name
                        SortField.ID -> country.id
                    }
                })
        }
    }
}
