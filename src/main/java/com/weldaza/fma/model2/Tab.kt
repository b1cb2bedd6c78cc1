/*
 * Describes the app's tab kinds as a sealed hierarchy, each carrying an id, an optional name and a
 * sort order. The base class keeps id and order, while the subclasses also expose their own copies
 * as data class properties. Four kinds offer a preset default with a null name and empty group
 * list.
 */
package com.weldaza.fma.model2

// The name is passed up but only kept by the subclasses.
sealed class Tab(val id: Int, name: String?, val order: Int) {

    /**
     * Data class equality and copy use only tabId, name, sortOrder and groupIds, not the base
     * class fields.
     */
    data class TabClasses(
        val tabId: Int,
        val name: String?,
        val sortOrder: Int,
        val groupIds: List<Int>
    ) : Tab(tabId, name, sortOrder) {

        companion object {
            /**
             * The presets use ids 1000, 1001, 1002 and -1002 with sort orders 0 through 3.
             */
            val default: TabClasses = TabClasses(
                tabId = 1000,
                name = null,
                sortOrder = 0,
                groupIds = emptyList()
            )
        }
    }

    data class TabAppointments(
        val tabId: Int,
        val name: String?,
        val sortOrder: Int,
        val groupIds: List<Int>
    ) : Tab(tabId, name, sortOrder) {

        companion object {
            val default: TabAppointments = TabAppointments(
                tabId = 1001,
                name = null,
                sortOrder = 1,
                groupIds = emptyList()
            )
        }
    }

    data class TabEnrollments(
        val tabId: Int,
        val name: String?,
        val sortOrder: Int,
        val groupIds: List<Int>
    ) : Tab(tabId, name, sortOrder) {

        companion object {
            val DEFAULT: TabEnrollments = TabEnrollments(
                tabId = 1002,
                name = null,
                sortOrder = 2,
                groupIds = emptyList()
            )
        }
    }

    /**
     * Carries a nullable data string in place of group ids and has no preset default.
     */
    data class TabLink(
        val tabId: Int,
        val name: String?,
        val sortOrder: Int,
        val data: String?
    ) : Tab(tabId, name, sortOrder)

    data class TabSingleDayEnrollments(
        val tabId: Int,
        val name: String?,
        val sortOrder: Int,
        val groupIds: List<Int>
    ) : Tab(tabId, name, sortOrder) {

        companion object {
            val default: TabSingleDayEnrollments = TabSingleDayEnrollments(
                tabId = -1002,
                name = null,
                sortOrder = 3,
                groupIds = emptyList()
            )
        }
    }
}
