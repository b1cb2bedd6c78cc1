/*
 * Builds a cold flow of site categories for the selected location. Each time it is collected, it
 * reads the location, contract presence and gym settings once, then reshapes every list the
 * category query emits. A trailing NoCategory entry is added when contracts exist, and the list is
 * then narrowed to the category ids set in the gym settings.
 */
package com.weldaza.fma.feature.buy.domain.interactor

import com.weldaza.fma.model2.FilterField
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.SiteCategoryState
import com.weldaza.fma.f.c.params.FindServiceCategoriesParam
import com.weldaza.fma.feature.buy.domain.interactor.param.GetCategoriesWithContractsParam
import com.weldaza.fma.feature.buy.domain.interactor.param.GetHasContractsParam
import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import com.weldaza.fma.feature.profile.interactor.GetGymSettings
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GetCategoriesWithContracts(
    private val getSelectedLocation: GetSelectedLocation,
    private val getCategories: GetCategories,
    private val getHasContracts: GetHasContracts,
    private val getGymSettings: GetGymSettings,
) : FlowQuery<GetCategoriesWithContractsParam, List<SiteCategoryState>> {
    override fun invoke(
        param: GetCategoriesWithContractsParam?
    ) = flow {
        // A null param means neither the contracts query nor the categories query is forced to
        // refresh.
        val forceRefresh = param?.forceRefresh ?: false
        val location = getSelectedLocation.findSelected()

        val tmpHasContractsParam = GetHasContractsParam(
            location.siteId, location.locationId, forceRefresh
        )

        // The categories query uses only the site id, not the location id, and carries a single
        // NAME field entry paired with true.
        val tmpCategoriesParam = FindServiceCategoriesParam(
            location.siteId,
            forceRefresh,
            listOf(FilterField.NAME to true),
        )


        // Contract presence is fetched once, before category collection starts, so every later
        // category emission reuses this one value.
        val tmpHasContracts = getHasContracts(
            tmpHasContractsParam
        )

        val tmpSettings = getGymSettings.asSuspending()
        // An empty or null id list keeps every category; a non-empty list works as an allow-list
        // of category ids.
        val canceledShowId = tmpSettings.serviceCategoriesIdsFilter

        getCategories(
            tmpCategoriesParam
        ).map { siteCategories ->
            if (tmpHasContracts) {
                // NoCategory is appended after the real categories, and it survives the id filter
                // below, which only removes SiteCategory items.
                siteCategories + listOf(
                    SiteCategoryState.NoCategory
                )
            } else {
                siteCategories
            }
        }.map { siteCategories ->
            if (canceledShowId.isNullOrEmpty()) {
                // all items will be allowed
                siteCategories
            } else {
                // Entries that are not SiteCategory always pass. With allowed ids 3 and 7, a
                // SiteCategory with id 5 is dropped and one with id 7 is kept.
                siteCategories.filter { category ->
                    // leave only categories that are allowed by app configuration
                    category !is SiteCategoryState.SiteCategory || canceledShowId.any { it.toLong() == category.id }
                }
            }
        }.collect {
            this@flow.emit(
                it
            )
        }

    }
}
