package com.weldaza.fma.feature.profile.domain.intention

import com.weldaza.fma.feature.profile.presentation.ProfileState
import kotlinx.coroutines.CompletableDeferred

/** What the edit-profile screen asks of the [com.weldaza.fma.feature.profile.domain.PendingProfileUpdateActor]. */
sealed class ProfileIntention {
    /** A change of the pending profile, applied (after a short delay) in the order the changes came. */
    class Update(private val change: (ProfileState) -> ProfileState) : ProfileIntention() {
        fun applyTo(state: ProfileState): ProfileState = change(state)
    }

    /** Saves the pending profile; [result] completes when it is saved. */
    class Save(val result: CompletableDeferred<Unit>) : ProfileIntention()

    /** Applies the queued changes and validates the pending profile. */
    object Flush : ProfileIntention()

    /** Drops the pending profile and ends the actor. */
    object Close : ProfileIntention()
}
