package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateActor
import com.weldaza.fma.feature.profile.domain.intention.ProfileIntention
import com.weldaza.fma.model2.SuspendUseCase

class SubmitPendingProfileChangeIntention constructor(
    private val pendingProfileUpdateActorFactory: PendingProfileUpdateActor.Factory,
) : SuspendUseCase<ProfileIntention, Unit> {
    private var pendingProfileUpdateActor: PendingProfileUpdateActor? = null

    // Creates the actor on first use and reuses it until it is reset
    private fun getOrCreateActor(): PendingProfileUpdateActor =
        pendingProfileUpdateActor ?: pendingProfileUpdateActorFactory.create().also { pendingProfileUpdateActor = it }

    /**
     * Sends a reset intention to the current [PendingProfileUpdateActor], if there is one,
     * and drops it.
     */
    fun reset() {
        pendingProfileUpdateActor?.submitIntention(ProfileIntention.Close)
        pendingProfileUpdateActor = null
    }

    override suspend operator fun invoke(intention: ProfileIntention?) {
        when (intention) {
            null -> Unit
            else -> {
                val actor = getOrCreateActor()
                actor.sendIntention(intention)
                if (intention is ProfileIntention.Close) {
                    // Clean up the actor
                    pendingProfileUpdateActor = null
                }
            }
        }
    }
}
