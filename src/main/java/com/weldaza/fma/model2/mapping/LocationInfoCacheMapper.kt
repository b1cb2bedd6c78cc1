/*
 * Turns the location-info domain entities into their cache entities, with one extension function
 * per type. WapLocationInfoEntity.toCache flattens the nested contact info into columns and hands
 * the nested settings to LocationSettingsEntity.toCache, which reduces its lists and the sort
 * order to strings. Promo groups and social links take the gym id as a parameter rather than from
 * the entity. None of the functions reads or writes shared state.
 */
package com.weldaza.fma.model2.mapping

import com.weldaza.fma.core.data.cache.entity.CachedWapLocationInfo
import com.weldaza.fma.core.data.cache.entity.CachedWapLocationSettings
import com.weldaza.fma.core.data.cache.entity.CachedWapSocialLink
import com.weldaza.fma.model2.FmxButtonState
import com.weldaza.fma.model2.LocationSettingsEntity
import com.weldaza.fma.model2.PromoGroupEntity
import com.weldaza.fma.model2.SocialLinkEntity
import com.weldaza.fma.model2.WapLocationInfoEntity
import com.weldaza.fma.core.data.cache.entity.PromoGroupEntity as CachedPromoGroup

/**
 * Contact fields are copied one to one from contactInfo. The fitmetrix button is kept only when
 * fitmetrixInfo is FmxButtonState.FmxEnabled; for any other state both the label and the URL
 * template are stored as empty strings.
 */
fun WapLocationInfoEntity.toCache(): CachedWapLocationInfo = CachedWapLocationInfo(
    id = id,
    siteId = siteId,
    locationId = locationId,
    name = contactInfo.name,
    address = contactInfo.address,
    address2 = contactInfo.address2,
    comments = contactInfo.comments,
    phone = contactInfo.phone,
    email = contactInfo.email,
    website = contactInfo.website,
    businessHourMonday = contactInfo.businessHourMonday,
    businessHourTuesday = contactInfo.businessHourTuesday,
    businessHourWednesday = contactInfo.businessHourWednesday,
    businessHourThursday = contactInfo.businessHourThursday,
    businessHourFriday = contactInfo.businessHourFriday,
    businessHourSaturday = contactInfo.businessHourSaturday,
    businessHourSunday = contactInfo.businessHourSunday,
    latitude = contactInfo.latitude,
    longitude = contactInfo.longitude,
    fitmetrixButtonLabel = (fitmetrixInfo as? FmxButtonState.FmxEnabled)?.buttonLabel ?: "",
    fitmetrixUrlTemplate = (fitmetrixInfo as? FmxButtonState.FmxEnabled)?.urlTemplate ?: "",
    settings = settings.toCache()
)

/**
 * Every flag and number is copied unchanged, and only three fields change shape. mboTabsDenyList
 * and serviceCategoriesIdsFilter are joined with bare commas, so elements "3" and "7" become "3,7"
 * and an empty list becomes an empty string. servicesSortOrder is stored as the text of its name.
 */
fun LocationSettingsEntity.toCache(): CachedWapLocationSettings = CachedWapLocationSettings(
    appointmentDescriptionLines = appointmentDescriptionLines,
    appointmentsDaysAhead = appointmentsDaysAhead,
    enableAddToCalendar = enableAddToCalendar,
    enableAppointmentBooking = enableAppointmentBooking,
    enableAppointments = enableAppointments,
    enableBookMultiple = enableBookMultiple,
    enableBuy = enableBuy,
    enableCCPayments = enableCCPayments,
    enableClassBooking = enableClassBooking,
    enableClassReviews = enableClassReviews,
    enableClasses = enableClasses,
    enableCreateAccount = enableCreateAccount,
    enableEditProfile = enableEditProfile,
    enableEnrollmentBooking = enableEnrollmentBooking,
    enableEnrollments = enableEnrollments,
    enableGeoFence = enableGeoFence,
    enableMembershipCard = enableMembershipCard,
    enablePerkville = enablePerkville,
    enableSingleDayEnrollments = enableSingleDayEnrollments,
    enableSubscriberTabsAppointments = enableSubscriberTabsAppointments,
    enableSubscriberTabsClasses = enableSubscriberTabsClasses,
    enableSubscriberTabsEnrollments = enableSubscriberTabsEnrollments,
    enableSubscriberTabsManagement = enableSubscriberTabsManagement,
    enableWhatsHot = enableWhatsHot,
    enabled = enabled,
    feedbackEmail = feedbackEmail,
    groupAppointmentPrograms = groupAppointmentPrograms,
    mboTabsDenyList = mboTabsDenyList.joinToString(","),
    serviceCategoriesIdsFilter = serviceCategoriesIdsFilter.joinToString(","),
    showAppointmentLength = showAppointmentLength,
    showBookFilter = showBookFilter,
    showCanceledClasses = showCanceledClasses,
    showClassCapacity = showClassCapacity,
    showClassDuration = showClassDuration,
    showClassRoomInformation = showClassRoomInformation,
    showInstructorName = showInstructorName,
    showMap = showMap,
    showMembershipCardProfileInfo = showMembershipCardProfileInfo,
    showUserPhoto = showUserPhoto,
    sortAppointmentsByDate = sortAppointmentsByDate,
    barcodeType = barcodeType,
    servicesSortOrder = servicesSortOrder.name,
    geoFenceAlarmThresholdMin = geoFenceAlarmThresholdMin,
    geoFenceRadiusMeters = geoFenceRadiusMeters
)

/**
 * Keeps the group's id and name and adds the caller's gym id. The cache type is imported as
 * CachedPromoGroup because both classes are called PromoGroupEntity.
 */
fun PromoGroupEntity.toCache(gymId: Int): CachedPromoGroup = CachedPromoGroup(
    id = id,
    name = name,
    gymId = gymId
)

/**
 * Every cached link gets id 0. The gym id comes from the caller, and the label and URL are copied.
 */
fun SocialLinkEntity.toCache(gymId: Int): CachedWapSocialLink = CachedWapSocialLink(
    id = 0,
    gymId = gymId,
    label = label,
    url = url
)
