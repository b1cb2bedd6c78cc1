package com.weldaza.fma.feature.profile.presentation

import androidx.annotation.ColorInt

/** The member's account balance at a studio, as the wallet shows it. */
data class AccountBalancePresentation(val locationName: String, val balance: String, @ColorInt val balanceColor: Int)
