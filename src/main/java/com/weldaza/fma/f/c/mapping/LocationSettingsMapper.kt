/*
 * Turns cached location settings into the domain settings entity. Most flags and values pass
 * straight through, while the two comma-separated ID strings and the sort-order name are parsed
 * into typed values.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.CachedWapLocationSettings
import com.weldaza.fma.model2.ItemSortOrder
import com.weldaza.fma.model2.LocationSettingsEntity

/**
 * Arguments are positional, so their order must match the entity constructor's parameter order,
 * and a reorder can silently swap same-typed flags. An empty category ID segment from a trailing
 * comma is dropped. ItemSortOrder.valueOf throws IllegalArgumentException for an unknown name.
 */
fun CachedWapLocationSettings.toLocationSettingsDomain(): LocationSettingsEntity =
    LocationSettingsEntity(

        appointmentDescriptionLines,
        appointmentsDaysAhead,
        enableAddToCalendar,
        enableAppointmentBooking,
        enableAppointments,
        enableBookMultiple,
        enableBuy,
        enableCCPayments,
        enableClassBooking,
        enableClassReviews,
        enableClasses,
        enableCreateAccount,
        enableEditProfile,
        enableEnrollmentBooking,
        enableEnrollments,
        enableGeoFence,
        enableMembershipCard,
        enablePerkville,
        enableSingleDayEnrollments,
        enableSubscriberTabsAppointments,
        enableSubscriberTabsClasses,
        enableSubscriberTabsEnrollments,
        enableSubscriberTabsManagement,
        enableWhatsHot,
        enabled,
        feedbackEmail,
        groupAppointmentPrograms,
        mboTabsDenyList.split(",").map {
            // A non-integer token becomes 0 and every 0 is then filtered out, so "3,x,,7" yields
            // [3, 7] and a literal 0 is dropped too.
            try {
                it.toInt()
            } catch (e: NumberFormatException) {
                0
            }
        }.filter { it != 0 },
        serviceCategoriesIdsFilter.split(",").filter { it.isNotEmpty() },
        showAppointmentLength,
        showBookFilter,
        showCanceledClasses,
        showClassCapacity,
        showClassDuration,
        showClassRoomInformation,
        showInstructorName,
        showMap,
        showMembershipCardProfileInfo,
        showUserPhoto,
        sortAppointmentsByDate,
        barcodeType,
        ItemSortOrder.valueOf(servicesSortOrder),
        geoFenceAlarmThresholdMin,
        geoFenceRadiusMeters
    )
