/*
 * Derives the waiver answer from the client selection. A new or unknown client always yields NO.
 */
package com.weldaza.fma.feature.profile.domain

import com.weldaza.fma.model2.ClientSelection

fun ClientSelection.liabilityWaiverAgreementState(): WaiverAgreementResult {
    // A null liabilityRelease also falls to NO.
    return if (this is ClientSelection.ExistingClient && client.liabilityRelease == true) {
        WaiverAgreementResult.YES
    } else {
        WaiverAgreementResult.NO
    }
}
