/*
 * TENTATIVE counts as agreed, so booleanValue is true for both YES and TENTATIVE.
 */
package com.weldaza.fma.feature.profile.domain

enum class WaiverAgreementResult(val booleanValue: Boolean) {
    YES(true),
    NO(false),
    TENTATIVE(true)
}
