package com.weldaza.fma.model

/**
 * The schedule tabs the studio shows in client mode, in their sort order.
 */
class GetClientModeTabResponse : BaseMindBodyResponse() {
    var mboTabs: List<MBOTab>? = null

    companion object {
        @JvmStatic
        fun getComparatorByTabOrder(): Comparator<MBOTab> = compareBy { it.sortOrder }

        /**
         * A tab is usable when it has a name and says what it lists (classes, enrollments or appointments)
         */
        @JvmStatic
        fun hasValidData(tab: MBOTab): Boolean =
            !tab.name.isNullOrBlank()
                    && (tab.isReservation == true || tab.isEnrollment == true || tab.isAppointment == true)
    }
}
