/*
 * Maps optional location settings to the passes view config. Null settings, or a false
 * enableCCPayments, hide the buy button.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.feature.profile.presentation.PassesViewConfig
import com.weldaza.fma.model2.LocationSettingsEntity

internal fun LocationSettingsEntity?.toFlagView(): PassesViewConfig {
    return PassesViewConfig(
        showBuyButton = this?.enableCCPayments ?: false
    )
}
