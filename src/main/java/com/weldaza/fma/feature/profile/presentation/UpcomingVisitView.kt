/*
 * Holds preformatted text for one upcoming visit, with a flag for substitute staff and the state
 * of its action button.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.presentation.buttons.ButtonLabel

data class UpcomingVisitView(
        val startDate: String,
        val startTime: String,
        val timeZone: String,
        val duration: String,
        val waitlistPosition: String,
        val className: String,
        val staffName: String,
        val substituteStaff: Boolean,
        val locationName: String,
        val actionButtonState: ButtonLabel
)
