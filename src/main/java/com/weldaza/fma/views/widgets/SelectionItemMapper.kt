package com.weldaza.fma.views.widgets

import com.weldaza.fma.core.data.remote.model.Gym

/**
 * Builds the entries of the studio picker's spinners.
 */
object SelectionItemMapper {

    /** Countries, each with its states, each with its studios (whose value is the [Gym]), in name order. */
    fun fromGyms(gyms: List<Gym>): List<SelectionItem> =
        gyms.groupBy { it.country.orEmpty() }.toSortedMap().map { (country, countryGyms) ->
            SelectionItem(country, country, countryGyms.groupBy { it.state.orEmpty() }.toSortedMap().map { (state, stateGyms) ->
                SelectionItem(state, state, stateGyms.sortedBy { it.studio.orEmpty() }.map { SelectionItem(it.studio.orEmpty(), it) })
            })
        }
}
