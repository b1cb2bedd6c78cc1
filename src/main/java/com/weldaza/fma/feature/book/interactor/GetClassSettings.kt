/*
 * Exposes the class screen settings as a Flow that merges the selected gym's info with the
 * site-wide settings. Only the substitute-in-red flag comes from the site settings. Every other
 * flag is copied from the gym's settings. The gym's Fitmetrix button state is mapped onto a
 * matching FitmetrixSettings variant.
 */
package com.weldaza.fma.feature.book.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.FmxButtonState
import com.weldaza.fma.feature.book.settings.ClassSettings
import com.weldaza.fma.feature.book.settings.FitmetrixSettings
import com.weldaza.fma.feature.location.interactor.GetSelectedGymInfo
import com.weldaza.fma.feature.location.interactor.GetSiteSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetClassSettings(
    private val getSelectedGymInfo: GetSelectedGymInfo,
    private val getSiteSettings: GetSiteSettings
) : FlowQuery<Unit, ClassSettings> {
    override fun invoke(params: Unit?): Flow<ClassSettings> {
        // combine emits nothing until both flows have produced a value. After that it emits a new
        // ClassSettings built from the latest value of each whenever either flow emits.
        return getSelectedGymInfo()
            .combine(getSiteSettings()) { gymInfo, globalSettings ->
                with(ClassSettings) {
                    ClassSettings(
                        showSubstituteInRed = globalSettings.substituteInRed,
                        enableClassBooking = gymInfo.settings.enableClassBooking,
                        enableBuy = gymInfo.settings.enableBuy,
                        showBookMultiple = gymInfo.settings.enableBookMultiple,
                        showClassDuration = gymInfo.settings.showClassDuration,
                        showClassRoom = gymInfo.settings.showClassRoomInformation,
                        enableAddToCalendar = gymInfo.settings.enableAddToCalendar,
                        enableEnrollmentBooking = gymInfo.settings.enableEnrollmentBooking,
                        showInstructor = gymInfo.settings.showInstructorName,
                        geoFenceAlarmThresholdMin = gymInfo.settings.geoFenceAlarmThresholdMin,
                        showClassCapacity = gymInfo.settings.showClassCapacity,
                        fitmetrixSettings = when (gymInfo.fitmetrixInfo) {
                            // The when covers both FmxButtonState cases. Disabled maps to
                            // Disabled, and an enabled state passes its button label and URL
                            // template into Enabled.
                            FmxButtonState.FmxDisabled -> FitmetrixSettings.Disabled
                            is FmxButtonState.FmxEnabled -> FitmetrixSettings.Enabled(
                                gymInfo.fitmetrixInfo.buttonLabel,
                                gymInfo.fitmetrixInfo.urlTemplate,
                            )
                        },
                    )
                }
            }
    }
}
