/*
 * Builds the navigation requests that leave the Perkville main screen, with one companion factory
 * per destination. Each returned NavDirections pairs an action id with an argument Bundle. The
 * perks, invite and redeem requests carry the perks array under "perks", and redeem also adds
 * "userEntity". The subscribe and vouchers requests carry no arguments. The Bundle is rebuilt on
 * each read of arguments, so every caller gets a fresh one.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.fma.model.PKVEntity
import com.weldaza.fma.model.Perk
import com.weldaza.willowlondon.R
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, so callers use only the companion
 * factories.
 */
class PerkvilleMainDirections private constructor() {
    private data class ActionPerkvilleMainFragmentToPerkvillePerksFragment(
        val perks: Array<Perk>
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_perkvilleMainFragment_to_perkvillePerksFragment

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // This key must match the one PerkvillePerksFragmentArgs.fromBundle reads, or that
                // side throws for a missing required argument.
                __result.putParcelableArray("perks", this.perks)
                return __result
            }
    }

    private data class ActionPerkvilleMainFragmentToPerkvilleInviteFragment(
        val perks: Array<Perk>
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_perkvilleMainFragment_to_perkvilleInviteFragment

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                __result.putParcelableArray("perks", this.perks)
                return __result
            }
    }

    /**
     * Private like the other action classes, so callers only see it as a plain NavDirections
     * returned from toRedeem.
     */
    private data class ActionPerkvilleMainFragmentToPerkvilleRedeemFragment(
        val perks: Array<Perk>,
        val userEntity: PKVEntity
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_perkvilleMainFragment_to_perkvilleRedeemFragment

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                __result.putParcelableArray("perks", this.perks)
                // The storage form is chosen at runtime from PKVEntity's class, and Parcelable is
                // checked before Serializable, so a type implementing both is stored as a
                // parcelable.
                if (Parcelable::class.java.isAssignableFrom(PKVEntity::class.java)) {
                    __result.putParcelable("userEntity", this.userEntity as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PKVEntity::class.java)) {
                    __result.putSerializable("userEntity", this.userEntity as Serializable)
                } else {
                    // This throws when arguments is read during navigation, not when toRedeem
                    // builds the object, so a bad entity type only surfaces at that later point.
                    throw UnsupportedOperationException(PKVEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __result
            }
    }

    companion object {
        fun toInvite(perks: Array<Perk>): NavDirections = ActionPerkvilleMainFragmentToPerkvilleInviteFragment(perks)

        fun toPerks(perks: Array<Perk>): NavDirections = ActionPerkvilleMainFragmentToPerkvillePerksFragment(perks)

        fun toRedeem(perks: Array<Perk>, userEntity: PKVEntity): NavDirections =
                ActionPerkvilleMainFragmentToPerkvilleRedeemFragment(perks, userEntity)

        /**
         * Action-only directions hand the destination an empty argument Bundle.
         */
        fun toSubscribe(): NavDirections =
                ActionOnlyNavDirections(R.id.action_perkvilleMainFragment_to_perkvilleSubscribeFragment)

        fun toVouchers(): NavDirections =
                ActionOnlyNavDirections(R.id.action_perkvilleMainFragment_to_perkvilleVouchersFragment)

    }
}
