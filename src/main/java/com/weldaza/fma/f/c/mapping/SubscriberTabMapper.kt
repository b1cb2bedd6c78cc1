package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.Tab

object SubscriberTabMapper {
    /** The single-day list of an enrollments tab: the same programs, under the tab's negated id. */
    fun toSingleDay(tab: Tab.TabEnrollments): Tab.TabSingleDayEnrollments =
        Tab.TabSingleDayEnrollments(tabId = -tab.tabId, name = tab.name, sortOrder = tab.sortOrder, groupIds = tab.groupIds)
}
