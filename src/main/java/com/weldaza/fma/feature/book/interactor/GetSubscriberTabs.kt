/*
 * Emits the booking tabs to show and recomputes them whenever gym settings emit. With
 * enableWhatsHot set, tabs come from the schedule repository's observed stream and are narrowed by
 * settings. Otherwise a fixed set of default tabs is filtered by the enable flags. flatMapLatest
 * cancels the inner stream from older settings, and both paths end sorted by each tab's order.
 */
package com.weldaza.fma.feature.book.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.LocationSettingsEntity
import com.weldaza.fma.model2.Tab
import com.weldaza.fma.f.c.mapping.SubscriberTabMapper
import com.weldaza.fma.f.c.params.FindSubscriberTabsParam
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.ScheduleRepository
import com.weldaza.fma.feature.book.params.GetSubscriberTabsParam
import com.weldaza.fma.feature.location.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.profile.interactor.GetGymSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GetSubscriberTabs(
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val subscriberTabRepository: ScheduleRepository,
    private val getGymSettings: GetGymSettings,
) : FlowQuery<GetSubscriberTabsParam, List<Tab>> {

    /**
     * A null param throws IllegalArgumentException as soon as invoke is called, before any flow is
     * built or collected.
     */
    override fun invoke(param: GetSubscriberTabsParam?): Flow<List<Tab>> =
        param?.let { safeParam ->
            getGymSettings().flatMapLatest { settings ->
                if (settings.enableWhatsHot) getNetworkTabs(settings, safeParam)
                else flowOf(filterAvailableTabs(settings))
            }
        } ?: throw IllegalArgumentException()

    /**
     * Filters out an available hard-coded tab depending on View Configuration setting
     */
    private fun filterAvailableTabs(settings: LocationSettingsEntity): List<Tab> =
        listOf(
            Tab.TabClasses.default,
            Tab.TabAppointments.default,
            Tab.TabEnrollments.DEFAULT,
            Tab.TabSingleDayEnrollments.default
        ).filter {
            // A default tab is kept only if its matching enable flag is true; for example,
            // enableClasses false with the other three flags true leaves three tabs.
            when (it) {
                is Tab.TabClasses -> settings.enableClasses
                is Tab.TabAppointments -> settings.enableAppointments
                is Tab.TabEnrollments -> settings.enableEnrollments
                is Tab.TabSingleDayEnrollments -> settings.enableSingleDayEnrollments
                else -> false
            }
        }.sortedBy { it.order }

    /**
     * Retrieves dynamic subscriber tabs from network
     */
    private fun getNetworkTabs(
        settings: LocationSettingsEntity,
        param: GetSubscriberTabsParam,
    ) = flow {
        // This lookup runs inside the flow builder, so the subscriber id is fetched on each
        // collection rather than when invoke is called.
        val siteId = getSelectedLocationSubscriberId.findSubscriberId()
        val findParams = FindSubscriberTabsParam(siteId, true, param.sortOrder)
        // When refresh is set, LoadingState is passed to the repository, otherwise null; every
        // list the repository emits is filtered and sorted again below.
        emitAll(
            subscriberTabRepository.observeSchedule(
                findParams,
                if (param.refresh) ConnectionState.LoadingState else null,
            ).map { tabs ->
                // Filters out dynamically fetched available tabs depending on View Configuration setting
                val classTabs =
                    if (settings.enableSubscriberTabsClasses) tabs.filter { it is Tab.TabClasses && it.groupIds.isNotEmpty() }
                    else listOf(Tab.TabClasses.default)

                // This follows the class-tab pattern: with the flag on, only fetched appointment
                // tabs that have group ids are kept, otherwise a single default tab is used.
                val appointmentTabs =
                    if (settings.enableSubscriberTabsEnrollments) tabs.filter { it is Tab.TabAppointments && it.groupIds.isNotEmpty() }
                    else listOf(Tab.TabAppointments.default)

                // The kept enrollment tabs come first, followed by a single-day tab mapped from
                // each one, dropping any the mapper returns null for; two enrollment tabs yield up
                // to four. The final sort sets display order, and because sortedBy is stable, this
                // concatenation order only breaks ties.
                val paymentTabs = if (settings.enableSubscriberTabsManagement) {
                    tabs.filter { it is Tab.TabEnrollments && it.groupIds.isNotEmpty() }
                        .let { enrollments ->
                            enrollments + enrollments.mapNotNull { tab ->
                                (tab as? Tab.TabEnrollments)?.let { SubscriberTabMapper.toSingleDay(it) }
                            }
                        }
                } else listOf(Tab.TabSingleDayEnrollments.default, Tab.TabEnrollments.DEFAULT)

                (appointmentTabs + classTabs + paymentTabs)
                    .filterNot {
                        // Single-day tabs are checked against the deny list by their negated
                        // tabId, all others by id; a single-day tab with tabId 5 is dropped only
                        // if -5 is listed.
                        val id = if (it is Tab.TabSingleDayEnrollments) -it.tabId else it.id
                        settings.mboTabsDenyList.contains(id)
                    }
                    .filter {
                        // After the deny list, the same enable-flag gate as the static path
                        // applies, so turning off a tab type hides it on both paths.
                        when (it) {
                            is Tab.TabAppointments -> settings.enableAppointments
                            is Tab.TabClasses -> settings.enableClasses
                            is Tab.TabEnrollments -> settings.enableEnrollments
                            is Tab.TabSingleDayEnrollments -> settings.enableSingleDayEnrollments
                            else -> false
                        }
                    }
                    .sortedBy { it.order }
            },
        )
    }
}
