/*
 * Turns a list of (key, ascending) pairs into one comparator over states, for the given country.
 * Each pair becomes an ascending or descending comparator on the state's name or id. `then` links
 * them in list order, so the first pair decides and later pairs only settle ties.
 */
package com.weldaza.fma.f.c.params

import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.IdNameSortKey
import com.weldaza.fma.model2.StateEntity

data class FindProvincesParam(
    val country: CountryEntity,
    val sortOrder: List<Pair<IdNameSortKey, Boolean>> = emptyList()
) {
    // Chains one comparator per sort entry; null when no sort order is given.
    val comparator: Comparator<StateEntity>? =
        sortOrder.map {
            // The Boolean picks the class, e.g. [(ID,false)] alone yields a comparator listing the
            // highest id first.
            if (it.second) AscendingProvinceComparator<StateEntity>(it) else DescendingProvinceComparator<StateEntity>(it)
        }.reduceOrNull { acc, comparator ->
            acc.then(comparator)
        }


    class AscendingProvinceComparator<T>(
        private val entry: Pair<IdNameSortKey, Boolean>
    ) :
        Comparator<T> {
        override fun compare(o: T, o1: T): Int {
            // Both arguments are cast to StateEntity, so comparing other types throws
            // ClassCastException. `compareValues` orders null before any value.
            return compareValues(
                (o as StateEntity to entry.first).let { (state, field) ->
                    when (field) {
                        IdNameSortKey.NAME -> state.name
                        IdNameSortKey.ID -> state.id
                    }
                },
                (o1 as StateEntity to entry.first).let { (state, field) ->
                    when (field) {
                        IdNameSortKey.NAME -> state.name
                        IdNameSortKey.ID -> state.id
                    }
                })
        }
    }

    class DescendingProvinceComparator<T>(private val entry: Pair<IdNameSortKey, Boolean>) :
        Comparator<T> {

        override fun compare(o: T, o1: T): Int {
            // Swapping `o` and `o1` here flips the ascending result, giving descending order.
            return compareValues(
                (o1 as StateEntity to entry.first).let { (state, field) ->
                    when (field) {
                        IdNameSortKey.NAME -> state.name
                        IdNameSortKey.ID -> state.id
                    }
                },
                (o as StateEntity to entry.first).let { (state, field) ->
                    when (field) {
                        IdNameSortKey.NAME -> state.name
                        IdNameSortKey.ID -> state.id
                    }
                })
        }
    }
}
