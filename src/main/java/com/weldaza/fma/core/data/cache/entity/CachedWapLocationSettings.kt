/*
 * Holds one location's app settings as 44 typed values, each bound to a named SQLite column for
 * Room: 4 Int counts, 5 String values and 35 Boolean switches. The class only carries data; it is
 * built in one step through its constructor and never changes afterwards. Its equals and hashCode
 * walk the same 44 properties in the same declaration order, so two instances built from identical
 * values compare equal and hash alike, which matters wherever instances are compared or kept in
 * hashed collections. toString prints every property in that same order.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo

class CachedWapLocationSettings(
    @ColumnInfo(name = "appointment_description_lines")
    val appointmentDescriptionLines: Int,
    @ColumnInfo(name = "appointments_days_ahead")
    val appointmentsDaysAhead: Int,
    @ColumnInfo(name = "enable_add_to_calendar")
    val enableAddToCalendar: Boolean,
    @ColumnInfo(name = "enable_appointment_booking")
    val enableAppointmentBooking: Boolean,
    @ColumnInfo(name = "enable_appointments")
    val enableAppointments: Boolean,
    @ColumnInfo(name = "enable_book_multiple")
    val enableBookMultiple: Boolean,
    @ColumnInfo(name = "enable_buy")
    val enableBuy: Boolean,
    @ColumnInfo(name = "enable_cc_payments")
    val enableCCPayments: Boolean,
    @ColumnInfo(name = "enable_class_booking")
    val enableClassBooking: Boolean,
    @ColumnInfo(name = "enable_class_reviews")
    val enableClassReviews: Boolean,
    @ColumnInfo(name = "enable_classes")
    val enableClasses: Boolean,
    @ColumnInfo(name = "enable_create_account")
    val enableCreateAccount: Boolean,
    @ColumnInfo(name = "enable_edit_profile")
    val enableEditProfile: Boolean,
    @ColumnInfo(name = "enable_enrollment_booking")
    val enableEnrollmentBooking: Boolean,
    @ColumnInfo(name = "enable_enrollments")
    val enableEnrollments: Boolean,
    @ColumnInfo(name = "enable_geo_fence")
    val enableGeoFence: Boolean,
    @ColumnInfo(name = "enable_membership_card")
    val enableMembershipCard: Boolean,
    @ColumnInfo(name = "enable_perkville")
    val enablePerkville: Boolean,
    @ColumnInfo(name = "enable_single_day_enrollments")
    val enableSingleDayEnrollments: Boolean,
    @ColumnInfo(name = "enable_subscriber_tabs_appointments")
    val enableSubscriberTabsAppointments: Boolean,
    @ColumnInfo(name = "enable_subscriber_tabs_classes")
    val enableSubscriberTabsClasses: Boolean,
    @ColumnInfo(name = "enable_subscriber_tabs_enrollments")
    val enableSubscriberTabsEnrollments: Boolean,
    @ColumnInfo(name = "enable_subscriber_tabs_management")
    val enableSubscriberTabsManagement: Boolean,
    @ColumnInfo(name = "enable_whats_hot")
    val enableWhatsHot: Boolean,
    @ColumnInfo(name = "enabled")
    val enabled: Boolean,
    @ColumnInfo(name = "feedback_email")
    val feedbackEmail: String,
    @ColumnInfo(name = "group_appointment_programs")
    val groupAppointmentPrograms: Boolean,
    @ColumnInfo(name = "mbo_tabs_deny_list")
    val mboTabsDenyList: String,
    @ColumnInfo(name = "service_categories_ids_filter")
    val serviceCategoriesIdsFilter: String,
    @ColumnInfo(name = "show_appointment_length")
    val showAppointmentLength: Boolean,
    @ColumnInfo(name = "show_book_filter")
    val showBookFilter: Boolean,
    @ColumnInfo(name = "show_canceled_classes")
    val showCanceledClasses: Boolean,
    @ColumnInfo(name = "show_class_capacity")
    val showClassCapacity: Boolean,
    @ColumnInfo(name = "show_class_duration")
    val showClassDuration: Boolean,
    @ColumnInfo(name = "show_class_room_information")
    val showClassRoomInformation: Boolean,
    @ColumnInfo(name = "SHOW_INSTRUCTOR_NAME")
    val showInstructorName: Boolean,
    @ColumnInfo(name = "show_map")
    val showMap: Boolean,
    @ColumnInfo(name = "show_membership_card_profile_info")
    val showMembershipCardProfileInfo: Boolean,
    @ColumnInfo(name = "show_user_photo")
    val showUserPhoto: Boolean,
    @ColumnInfo(name = "sort_appointments_by_date")
    val sortAppointmentsByDate: Boolean,
    @ColumnInfo(name = "barcode_type")
    val barcodeType: String,
    @ColumnInfo(name = "services_sort_order")
    val servicesSortOrder: String,
    @ColumnInfo(name = "geo_fence_alarm_threshold_min")
    val geoFenceAlarmThresholdMin: Int,
    @ColumnInfo(name = "geo_fence_radius_meters")
    val geoFenceRadiusMeters: Int
) {

    // Two instances are equal only when all 44 properties match, checked in constructor order. A
    // property compared here but left out of hashCode still keeps the equals/hashCode contract,
    // but one hashed and not compared breaks it, because two equal objects could then hash apart;
    // add new properties to both.
    override fun equals(other: Any?): Boolean {
        // The same reference returns true before any property is read, so comparing an instance
        // with itself costs one check.
        if (this === other) return true
        // Null and any other type fail this check and give false; the class is not open, so no
        // subclass can pass it and make equality one-sided.
        if (other !is CachedWapLocationSettings) return false

        // The && chain stops at the first property that differs; Int and Boolean compare by value
        // and Strings by content through Kotlin's ==, so two instances built separately from the
        // same values compare equal.
        return appointmentDescriptionLines == other.appointmentDescriptionLines &&
            appointmentsDaysAhead == other.appointmentsDaysAhead &&
            enableAddToCalendar == other.enableAddToCalendar &&
            enableAppointmentBooking == other.enableAppointmentBooking &&
            enableAppointments == other.enableAppointments &&
            enableBookMultiple == other.enableBookMultiple &&
            enableBuy == other.enableBuy &&
            enableCCPayments == other.enableCCPayments &&
            enableClassBooking == other.enableClassBooking &&
            enableClassReviews == other.enableClassReviews &&
            enableClasses == other.enableClasses &&
            enableCreateAccount == other.enableCreateAccount &&
            enableEditProfile == other.enableEditProfile &&
            enableEnrollmentBooking == other.enableEnrollmentBooking &&
            enableEnrollments == other.enableEnrollments &&
            enableGeoFence == other.enableGeoFence &&
            enableMembershipCard == other.enableMembershipCard &&
            enablePerkville == other.enablePerkville &&
            enableSingleDayEnrollments == other.enableSingleDayEnrollments &&
            enableSubscriberTabsAppointments == other.enableSubscriberTabsAppointments &&
            enableSubscriberTabsClasses == other.enableSubscriberTabsClasses &&
            enableSubscriberTabsEnrollments == other.enableSubscriberTabsEnrollments &&
            enableSubscriberTabsManagement == other.enableSubscriberTabsManagement &&
            enableWhatsHot == other.enableWhatsHot &&
            enabled == other.enabled &&
            feedbackEmail == other.feedbackEmail &&
            groupAppointmentPrograms == other.groupAppointmentPrograms &&
            mboTabsDenyList == other.mboTabsDenyList &&
            serviceCategoriesIdsFilter == other.serviceCategoriesIdsFilter &&
            showAppointmentLength == other.showAppointmentLength &&
            showBookFilter == other.showBookFilter &&
            showCanceledClasses == other.showCanceledClasses &&
            showClassCapacity == other.showClassCapacity &&
            showClassDuration == other.showClassDuration &&
            showClassRoomInformation == other.showClassRoomInformation &&
            showInstructorName == other.showInstructorName &&
            showMap == other.showMap &&
            showMembershipCardProfileInfo == other.showMembershipCardProfileInfo &&
            showUserPhoto == other.showUserPhoto &&
            sortAppointmentsByDate == other.sortAppointmentsByDate &&
            barcodeType == other.barcodeType &&
            servicesSortOrder == other.servicesSortOrder &&
            geoFenceAlarmThresholdMin == other.geoFenceAlarmThresholdMin &&
            geoFenceRadiusMeters == other.geoFenceRadiusMeters
    }

    // Booleans contribute 1 or 0 to the hash.
    override fun hashCode(): Int {
        // Each step multiplies the running total by 31 and adds the next property's contribution,
        // so earlier properties are weighted by higher powers of 31 and swapping two values
        // changes the hash. Example with appointmentDescriptionLines = 2, appointmentsDaysAhead =
        // 7 and enableAddToCalendar = true: result = 2, then 31 * 2 + 7 = 69, then 31 * 69 + 1 =
        // 2140.
        var result = appointmentDescriptionLines
        // Int arithmetic wraps around on overflow without an exception, which happens after a few
        // steps here; only whether two hashes are equal matters, not their size or sign.
        result = 31 * result + appointmentsDaysAhead
        result = 31 * result + (if (enableAddToCalendar) 1 else 0)
        result = 31 * result + (if (enableAppointmentBooking) 1 else 0)
        result = 31 * result + (if (enableAppointments) 1 else 0)
        result = 31 * result + (if (enableBookMultiple) 1 else 0)
        result = 31 * result + (if (enableBuy) 1 else 0)
        result = 31 * result + (if (enableCCPayments) 1 else 0)
        result = 31 * result + (if (enableClassBooking) 1 else 0)
        result = 31 * result + (if (enableClassReviews) 1 else 0)
        result = 31 * result + (if (enableClasses) 1 else 0)
        result = 31 * result + (if (enableCreateAccount) 1 else 0)
        result = 31 * result + (if (enableEditProfile) 1 else 0)
        result = 31 * result + (if (enableEnrollmentBooking) 1 else 0)
        result = 31 * result + (if (enableEnrollments) 1 else 0)
        result = 31 * result + (if (enableGeoFence) 1 else 0)
        result = 31 * result + (if (enableMembershipCard) 1 else 0)
        result = 31 * result + (if (enablePerkville) 1 else 0)
        result = 31 * result + (if (enableSingleDayEnrollments) 1 else 0)
        result = 31 * result + (if (enableSubscriberTabsAppointments) 1 else 0)
        result = 31 * result + (if (enableSubscriberTabsClasses) 1 else 0)
        result = 31 * result + (if (enableSubscriberTabsEnrollments) 1 else 0)
        result = 31 * result + (if (enableSubscriberTabsManagement) 1 else 0)
        result = 31 * result + (if (enableWhatsHot) 1 else 0)
        result = 31 * result + (if (enabled) 1 else 0)
        // The Strings are non-null, so hashCode is called directly; String hashing is
        // content-based, matching the == comparison in equals, just as the 1-or-0 mapping agrees
        // with Boolean equality.
        result = 31 * result + feedbackEmail.hashCode()
        result = 31 * result + (if (groupAppointmentPrograms) 1 else 0)
        result = 31 * result + mboTabsDenyList.hashCode()
        result = 31 * result + serviceCategoriesIdsFilter.hashCode()
        result = 31 * result + (if (showAppointmentLength) 1 else 0)
        result = 31 * result + (if (showBookFilter) 1 else 0)
        result = 31 * result + (if (showCanceledClasses) 1 else 0)
        result = 31 * result + (if (showClassCapacity) 1 else 0)
        result = 31 * result + (if (showClassDuration) 1 else 0)
        result = 31 * result + (if (showClassRoomInformation) 1 else 0)
        result = 31 * result + (if (showInstructorName) 1 else 0)
        result = 31 * result + (if (showMap) 1 else 0)
        result = 31 * result + (if (showMembershipCardProfileInfo) 1 else 0)
        result = 31 * result + (if (showUserPhoto) 1 else 0)
        result = 31 * result + (if (sortAppointmentsByDate) 1 else 0)
        result = 31 * result + barcodeType.hashCode()
        result = 31 * result + servicesSortOrder.hashCode()
        result = 31 * result + geoFenceAlarmThresholdMin
        result = 31 * result + geoFenceRadiusMeters
        // The result uses exactly the properties equals compares, so equal instances always get
        // the same hash; unequal instances may still collide, and equals then tells them apart.
        return result
    }

    // Builds the class name followed by every property as name=value in constructor order. String
    // values are inserted as they are, without quotes, so anything that logs this object writes
    // feedbackEmail and the other strings out in full.
    override fun toString(): String {
        return "CachedWapLocationSettings(appointmentDescriptionLines=$appointmentDescriptionLines, " +
            "appointmentsDaysAhead=$appointmentsDaysAhead, " +
            "enableAddToCalendar=$enableAddToCalendar, " +
            "enableAppointmentBooking=$enableAppointmentBooking, " +
            "enableAppointments=$enableAppointments, " +
            "enableBookMultiple=$enableBookMultiple, " +
            "enableBuy=$enableBuy, " +
            "enableCCPayments=$enableCCPayments, " +
            "enableClassBooking=$enableClassBooking, " +
            "enableClassReviews=$enableClassReviews, " +
            "enableClasses=$enableClasses, " +
            "enableCreateAccount=$enableCreateAccount, " +
            "enableEditProfile=$enableEditProfile, " +
            "enableEnrollmentBooking=$enableEnrollmentBooking, " +
            "enableEnrollments=$enableEnrollments, " +
            "enableGeoFence=$enableGeoFence, " +
            "enableMembershipCard=$enableMembershipCard, " +
            "enablePerkville=$enablePerkville, " +
            "enableSingleDayEnrollments=$enableSingleDayEnrollments, " +
            "enableSubscriberTabsAppointments=$enableSubscriberTabsAppointments, " +
            "enableSubscriberTabsClasses=$enableSubscriberTabsClasses, " +
            "enableSubscriberTabsEnrollments=$enableSubscriberTabsEnrollments, " +
            "enableSubscriberTabsManagement=$enableSubscriberTabsManagement, " +
            "enableWhatsHot=$enableWhatsHot, " +
            "enabled=$enabled, " +
            "feedbackEmail=$feedbackEmail, " +
            "groupAppointmentPrograms=$groupAppointmentPrograms, " +
            "mboTabsDenyList=$mboTabsDenyList, " +
            "serviceCategoriesIdsFilter=$serviceCategoriesIdsFilter, " +
            "showAppointmentLength=$showAppointmentLength, " +
            "showBookFilter=$showBookFilter, " +
            "showCanceledClasses=$showCanceledClasses, " +
            "showClassCapacity=$showClassCapacity, " +
            "showClassDuration=$showClassDuration, " +
            "showClassRoomInformation=$showClassRoomInformation, " +
            "showInstructorName=$showInstructorName, " +
            "showMap=$showMap, " +
            "showMembershipCardProfileInfo=$showMembershipCardProfileInfo, " +
            "showUserPhoto=$showUserPhoto, " +
            "sortAppointmentsByDate=$sortAppointmentsByDate, " +
            "barcodeType=$barcodeType, " +
            "servicesSortOrder=$servicesSortOrder, " +
            "geoFenceAlarmThresholdMin=$geoFenceAlarmThresholdMin, " +
            "geoFenceRadiusMeters=$geoFenceRadiusMeters)"
    }
}
