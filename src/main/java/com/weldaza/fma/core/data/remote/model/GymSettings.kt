/*
 * Holds a gym's app configuration as Gson builds it from a JSON object, with each property bound
 * to the JSON key named in its SerializedName. Most properties are Boolean flags read through
 * StringToBooleanAdapter. The rest are kept as Gson reads them: strings, and Int day counts,
 * radius and minute values. The class is java.io.Serializable, so an instance can be passed whole
 * wherever Java serialization is used. The derived serviceCategoriesIds turns the raw filter text
 * into an array and stores nothing itself.
 */
package com.weldaza.fma.core.data.remote.model

import com.weldaza.fma.core.data.remote.model.gsonadapter.StringToBooleanAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and
 * Gson can fill fields from that starting point. A key absent from the JSON keeps its default.
 * That default is null, except isCrossRegionalDisabled, which is false. For serviceCategoriesIds,
 * "3,,7" gives ["3", "7"], "" gives an empty array, and a null string gives null. Entries are not
 * trimmed, so "3, 7" yields "3" and " 7". Equality and copy cover only constructor properties.
 */
data class GymSettings(
    @SerializedName("feedback_email") val feedbackEmail: String? = null,
    @SerializedName("service_categories_ids_filter") val serviceCategoriesIdsFilterString: String? = null,
    @SerializedName("mbo_tabs_blacklist") val mboTabsDenyListString: String? = null,
    @SerializedName("instructor_name") @JsonAdapter(StringToBooleanAdapter::class) val instructorNameAvailable: Boolean? = null,
    @SerializedName("spaces_available") @JsonAdapter(StringToBooleanAdapter::class) val spaceInClassAvailable: Boolean? = null,
    @SerializedName("class_lenght") @JsonAdapter(StringToBooleanAdapter::class) val classDurationAvailable: Boolean? = null,
    @SerializedName("allow_mobile_signup") @JsonAdapter(StringToBooleanAdapter::class) val allowMobileSignUp: Boolean? = null,
    @SerializedName("recurring_reservation") @JsonAdapter(StringToBooleanAdapter::class) val recurringReservations: Boolean? = null,
    @SerializedName("barcode_type") val barcodeType: String? = null,
    @SerializedName("android_enabled") @JsonAdapter(StringToBooleanAdapter::class) val androidEnabled: Boolean? = null,
    @SerializedName("get_services_sort_order") val getServicesSortOrder: String? = null,
    @SerializedName("enable_workshops") @JsonAdapter(StringToBooleanAdapter::class) val enableWorkshops: Boolean? = null,
    @SerializedName("enable_appointments") @JsonAdapter(StringToBooleanAdapter::class) val enableAppointments: Boolean? = null,
    @SerializedName("enable_classes") @JsonAdapter(StringToBooleanAdapter::class) val enableClasses: Boolean? = null,
    @SerializedName("enable_my_info_appointments") @JsonAdapter(StringToBooleanAdapter::class) val enableMyInfoAppointments: Boolean? = null,
    @SerializedName("group_appointments_programs") @JsonAdapter(StringToBooleanAdapter::class) val groupAppointmentsPrograms: Boolean? = null,
    @SerializedName("sort_appointments_by_date") @JsonAdapter(StringToBooleanAdapter::class) val sortAppointmentsByDate: Boolean? = null,
    @SerializedName("enable_buy_services_tab") @JsonAdapter(StringToBooleanAdapter::class) val enableBuyServicesTab: Boolean? = null,
    @SerializedName("enable_whatshot_tab") @JsonAdapter(StringToBooleanAdapter::class) val enableWhatsHotTab: Boolean? = null,
    @SerializedName("force_web_payments") @JsonAdapter(StringToBooleanAdapter::class) val forceWebPayments: Boolean? = null,
    @SerializedName("hide_user_photo") @JsonAdapter(StringToBooleanAdapter::class) val hideUserPhoto: Boolean? = null,
    @SerializedName("hide_id_card") @JsonAdapter(StringToBooleanAdapter::class) val hideIdCard: Boolean? = null,
    @SerializedName("allow_edit_profile") @JsonAdapter(StringToBooleanAdapter::class) val allowEditProfile: Boolean? = null,
    @SerializedName("hide_my_purchases") @JsonAdapter(StringToBooleanAdapter::class) val hideMyPurchases: Boolean? = null,
    @SerializedName("hide_my_waitlists") @JsonAdapter(StringToBooleanAdapter::class) val hideMyWaitlists: Boolean? = null,
    @SerializedName("hide_my_account") @JsonAdapter(StringToBooleanAdapter::class) val hideMyAccount: Boolean? = null,
    @SerializedName("hide_my_attendance") @JsonAdapter(StringToBooleanAdapter::class) val hideMyAttendance: Boolean? = null,
    @SerializedName("enable_create_account") @JsonAdapter(StringToBooleanAdapter::class) val enableCreateAccount: Boolean? = null,
    @SerializedName("appointments_description_lines") val appointmentsDescriptionLines: Int? = null,
    @SerializedName("show_workshops_in_classes_tab") @JsonAdapter(StringToBooleanAdapter::class) val showWorkshopsInClassesTab: Boolean? = null,
    @SerializedName("allow_workshops_sign_up") @JsonAdapter(StringToBooleanAdapter::class) val allowWorkshopsSignUp: Boolean? = null,
    @SerializedName("perkville_enabled") @JsonAdapter(StringToBooleanAdapter::class) val perkvilleEnabled: Boolean? = null,
    @SerializedName("send_location_id_on_checkout") @JsonAdapter(StringToBooleanAdapter::class) val sendLocationIdOnCheckout: Boolean? = null,
    @SerializedName("disable_cc_payments") @JsonAdapter(StringToBooleanAdapter::class) val disableCCPayments: Boolean? = null,
    @SerializedName("disable_gps_signin") @JsonAdapter(StringToBooleanAdapter::class) val disableGpsSignIn: Boolean? = null,
    @SerializedName("show_quick_picker") @JsonAdapter(StringToBooleanAdapter::class) val showQuickPicker: Boolean? = null,
    @SerializedName("hide_map") @JsonAdapter(StringToBooleanAdapter::class) val hideMap: Boolean? = null,
    @SerializedName("appointments_days_ahead") val appointmentsDaysAhead: Int? = null,
    @SerializedName("hide_waitlist_confirm_info") @JsonAdapter(StringToBooleanAdapter::class) val hideWaitListConfirmInfo: Boolean? = null,
    @SerializedName("hide_login") @JsonAdapter(StringToBooleanAdapter::class) val hideLogin: Boolean? = null,
    @SerializedName("hide_facebook_login") @JsonAdapter(StringToBooleanAdapter::class) val hideFacebookLogin: Boolean? = null,
    @SerializedName("allow_appointment_signup") @JsonAdapter(StringToBooleanAdapter::class) val allowAppointmentsSignUp: Boolean? = null,
    @SerializedName("disable_mbo_tabs_classes") @JsonAdapter(StringToBooleanAdapter::class) val disableMboTabsClasses: Boolean? = null,
    @SerializedName("disable_mbo_tabs_appointments") @JsonAdapter(StringToBooleanAdapter::class) val disableMboTabsAppointments: Boolean? = null,
    @SerializedName("disable_mbo_tabs_workshops") @JsonAdapter(StringToBooleanAdapter::class) val disableMboTabsWorkshops: Boolean? = null,
    @SerializedName("classes_days_ahead") val classesDaysAhead: Int? = null,
    @SerializedName("disable_mbo_tab_management") @JsonAdapter(StringToBooleanAdapter::class) val disableMboTabsManagement: Boolean? = null,
    @SerializedName("hide_schedule_filter") @JsonAdapter(StringToBooleanAdapter::class) val hideScheduleFilter: Boolean? = null,
    @SerializedName("enable_live_edit") @JsonAdapter(StringToBooleanAdapter::class) val enableLiveEdit: Boolean? = null,
    @SerializedName("default_screen") val defaultScreen: String? = null,
    @SerializedName("hide_canceled_classes") @JsonAdapter(StringToBooleanAdapter::class) val hideCanceledClasses: Boolean? = null,
    @SerializedName("hide_class_room_information") @JsonAdapter(StringToBooleanAdapter::class) val hideClassRoomInformation: Boolean? = null,
    @SerializedName("hide_appointment_length") @JsonAdapter(StringToBooleanAdapter::class) val hideAppointmentLength: Boolean? = null,
    @SerializedName("self_checkin_radius") val selfCheckInRadius: Int? = null,
    @SerializedName("self_checkin_alarm_min") val selfCheckInAlarmMin: Int? = null,
    @SerializedName("disable_forgot_password") @JsonAdapter(StringToBooleanAdapter::class) val disableForgotPassword: Boolean? = null,
    @SerializedName("hide_membership_profile_info") @JsonAdapter(StringToBooleanAdapter::class) val hideMembershipProfileInfo: Boolean? = null,
    @SerializedName("disable_add_to_calendar") @JsonAdapter(StringToBooleanAdapter::class) val disableAddToCalendar: Boolean? = null,
    @SerializedName("show_class_type_in_detail") @JsonAdapter(StringToBooleanAdapter::class) val showClassTypeInDetail: Boolean? = null,
    @SerializedName("disable_reviews_tab") @JsonAdapter(StringToBooleanAdapter::class) val disableReviewsTab: Boolean? = null,
    @SerializedName("disable_cross_regional") @JsonAdapter(StringToBooleanAdapter::class) val isCrossRegionalDisabled: Boolean = false
) : Serializable {
    /** Ids from the comma-separated category filter, without empty entries. */
    val serviceCategoriesIds: Array<String>?
        get() = serviceCategoriesIdsFilterString
            ?.split(",")
            ?.filter { it.isNotEmpty() }
            ?.toTypedArray()
}
