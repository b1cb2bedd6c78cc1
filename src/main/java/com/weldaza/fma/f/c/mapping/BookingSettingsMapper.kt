/*
 * Turns optional remote gym settings into a LocationSettingsEntity. Each flag reads one nullable
 * Boolean. Fields phrased as disabling or hiding are tested with != true and the rest with !=
 * false, so a missing value always yields true and only an explicit opposite turns a feature off.
 * The membership card and geofence flags both come from the same GPS sign-in field.
 * Comma-separated id strings become lists, and absent scalars fall back to fixed values: the
 * code39 barcode type, a 100 meter radius and a 10 minute alarm threshold.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.remote.model.GymSettings
import com.weldaza.fma.model2.ItemSortOrder
import com.weldaza.fma.model2.LocationSettingsEntity

/**
 * The receiver type is nullable, so callers can pass a missing settings object straight in.
 */
fun GymSettings?.toDomain(): LocationSettingsEntity {
    // A null receiver returns early with the entity's own constructor defaults, and none of the
    // per-field fallbacks below apply.
    val settings = this ?: return LocationSettingsEntity()
    // Example: disableAddToCalendar = null gives enableAddToCalendar = true, while
    // allowMobileSignUp = false gives enableClassBooking = false. Service category ids stay
    // strings and are not trimmed; only empty pieces are removed.
    return LocationSettingsEntity(
        appointmentDescriptionLines = settings.appointmentsDescriptionLines ?: 0,
        appointmentsDaysAhead = settings.appointmentsDaysAhead ?: 0,
        enableAddToCalendar = settings.disableAddToCalendar != true,
        enableAppointmentBooking = settings.allowAppointmentsSignUp != false,
        enableAppointments = settings.enableAppointments != false,
        enableBookMultiple = settings.recurringReservations != false,
        enableBuy = settings.enableBuyServicesTab != false,
        enableCCPayments = settings.disableCCPayments != true,
        enableClassBooking = settings.allowMobileSignUp != false,
        enableClassReviews = settings.disableReviewsTab != true,
        enableClasses = settings.enableClasses != false,
        enableCreateAccount = settings.enableCreateAccount != false,
        enableEditProfile = settings.allowEditProfile != false,
        enableEnrollmentBooking = settings.allowWorkshopsSignUp != false,
        enableEnrollments = settings.enableWorkshops != false,
        enableMembershipCard = settings.disableGpsSignIn != true,
        enableGeoFence = settings.disableGpsSignIn != true,
        enablePerkville = settings.perkvilleEnabled != false,
        enableSingleDayEnrollments = settings.showWorkshopsInClassesTab != false,
        enableSubscriberTabsAppointments = settings.disableMboTabsAppointments != true,
        enableSubscriberTabsClasses = settings.disableMboTabsClasses != true,
        enableSubscriberTabsEnrollments = settings.disableMboTabsWorkshops != true,
        enableSubscriberTabsManagement = settings.disableMboTabsManagement != true,
        enableWhatsHot = settings.enableWhatsHotTab != false,
        enabled = settings.androidEnabled != false,
        feedbackEmail = settings.feedbackEmail ?: "",
        groupAppointmentPrograms = settings.groupAppointmentsPrograms != false,
        // Unparsable and zero ids are dropped
        mboTabsDenyList = settings.mboTabsDenyListString
            ?.split(",")
            ?.map {
                try {
                    // Example: "3, x,,7" splits into "3", " x", "" and "7". toInt rejects the
                    // empty piece and the space-prefixed piece, so the list becomes 3 and 7.
                    it.toInt()
                } catch (e: NumberFormatException) {
                    // Zero serves as the failure marker because the filter below discards it.
                    0
                }
            }
            ?.filter { it != 0 }
            ?: emptyList(),
        serviceCategoriesIdsFilter = settings.serviceCategoriesIdsFilterString
            ?.split(",")
            ?.filter { it.isNotEmpty() }
            ?: emptyList(),
        showAppointmentLength = settings.hideAppointmentLength != true,
        showBookFilter = settings.hideScheduleFilter != true,
        showCanceledClasses = settings.hideCanceledClasses != true,
        showClassCapacity = settings.spaceInClassAvailable != false,
        showClassDuration = settings.classDurationAvailable != false,
        showClassRoomInformation = settings.hideClassRoomInformation != true,
        showInstructorName = settings.instructorNameAvailable != false,
        showMap = settings.hideMap != true,
        showMembershipCardProfileInfo = settings.hideMembershipProfileInfo != true,
        showUserPhoto = settings.hideUserPhoto != true,
        sortAppointmentsByDate = settings.sortAppointmentsByDate != false,
        barcodeType = settings.barcodeType ?: "code39",
        // Falls back to ascending price when the field is missing or unknown
        servicesSortOrder = when (settings.getServicesSortOrder) {
            "alphabetically" -> ItemSortOrder.ALPHABETICALLY
            "price_desc" -> ItemSortOrder.PRICE_DESCENDING
            else -> ItemSortOrder.PRICE_ASCENDING
        },
        geoFenceRadiusMeters = settings.selfCheckInRadius ?: 100,
        geoFenceAlarmThresholdMin = settings.selfCheckInAlarmMin ?: 10
    )
}
