/*
 * Supplies the one navigation request from the Perkville redeem screen to the vouchers screen, and
 * it carries no arguments.
 */
package com.weldaza.fma.views.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.willowlondon.R

class PerkvilleRedeemDirections private constructor() {
    companion object {
        fun toVouchers(): NavDirections =
                ActionOnlyNavDirections(R.id.action_perkvilleRedeemFragment_to_perkvilleVouchersFragment)

    }
}
