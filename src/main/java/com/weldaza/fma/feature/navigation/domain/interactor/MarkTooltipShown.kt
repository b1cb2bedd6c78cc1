package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.model2.Transformer
import com.weldaza.fma.preferences.api.FtuState

class MarkTooltipShown(
    private val tooltipStorage: FtuState,
) : Transformer<Unit, Unit> {
    /**
     * Sets the FtuState flag for the schedule first-run tooltip to shown; params are ignored, and
     * repeat calls change nothing.
     */
    override fun invoke(params: Unit?) {
        tooltipStorage.isScheduleFtuShown = true
    }
}
