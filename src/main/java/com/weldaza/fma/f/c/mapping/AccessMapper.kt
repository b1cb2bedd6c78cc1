package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.remote.model.GymLiveEdit
import com.weldaza.fma.model2.FmxButtonState

/**
 * Converts this item and potentially [enabled] into `FmxButtonState`
 */
fun GymLiveEdit?.toAccessState(enabled: Boolean): FmxButtonState {
    return if (enabled && this != null) {
        // If Live Edit is enabled then expect `buttonName` & `fitmetrixUrl` from  `GymLiveEdit`
        FmxButtonState.FmxEnabled(
            buttonLabel = this.buttonName ?: "",
            urlTemplate = this.fitmetrixUrl ?: ""
        )
    } else {
        FmxButtonState.FmxDisabled
    }
}
