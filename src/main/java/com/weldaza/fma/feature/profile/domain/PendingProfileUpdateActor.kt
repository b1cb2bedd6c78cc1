package com.weldaza.fma.feature.profile.domain

import com.weldaza.fma.asyncsupport.DispatcherProvider
import com.weldaza.fma.feature.profile.domain.intention.ProfileIntention
import com.weldaza.fma.feature.profile.interactor.GetClientProfile
import com.weldaza.fma.feature.profile.usecase.params.ProfileLoadParams
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.feature.profile.presentation.mapping.mergeWithPending
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The actor is used to serialize the updates to the pending profile update state.
 */
@OptIn(ObsoleteCoroutinesApi::class)
class PendingProfileUpdateActor(
    private val clientProfileRepository: ClientProfileRepository,
    dispatcherProvider: DispatcherProvider,
    private val validator: ProfileEditorValidator,
    private val getClientProfile: GetClientProfile,
    private val delayMillis: Long,
) {
    /**
     * Most recently launched apply job; since each job joins its predecessor, joining this one
     * waits for every earlier batch.
     */
    private var job: Job? = null

    // `CoroutineScope` on the dispatcher from the `dispatcherProvider`.
    private val scope: CoroutineScope = CoroutineScope(dispatcherProvider.defaultDispatcher)

    // List for storing `ProfileIntention.Update` enqueued.
    private val pendingUpdates = mutableListOf<ProfileIntention.Update>()

    // Actor to process `ProfileIntentions`.
    private var intentions: SendChannel<ProfileIntention> = scope.actor {
        // Intentions run one at a time, so no new `Update` can start a job while `Flush` or
        // `Close` is joining `job`.
        for (intention in channel) {
            when (intention) {
                // On receiving an `Update` intent,
                is ProfileIntention.Update -> {
                    // Enqueue it in the `pendingUpdates` list.
                    synchronized(pendingUpdates) { pendingUpdates.add(intention) }
                    // Executes pending updates after a delay.
                    delayExecuteUpdates()
                }

                // On receiving a `Save` intent,
                is ProfileIntention.Save -> {
                    // The result is completed on every path, so a caller awaiting it never hangs;
                    // this also catches cancellation.
                    try {
                        clientProfileRepository.savePendingProfileUpdate()
                        intention.result.complete(Unit)
                    } catch (e: Throwable) {
                        intention.result.completeExceptionally(e)
                    }
                }

                // On receiving the `Flush` intent.
                ProfileIntention.Flush -> {
                    // - wait for the existing `job` process to finish.
                    job?.join()

                    // - if there are pending updates,
                    if (pendingUpdates.isNotEmpty()) {
                        // - apply them to update the repository.
                        applyUpdatesToState(pendingUpdates)

                        // - and clear this list,
                        pendingUpdates.clear()
                    }

                    // Fetch the pending profile state from the `clientProfileRepository`
                    val pendingProfileState = clientProfileRepository.getProfileState().value

                    // Retrieve a clean, unmodified version of the client's profile from the `getClientProfile`.
                    val cleanProfileFromDataSource = getClientProfile(ProfileLoadParams())

                    // Merge two versions of the client's profile data ( `pendingProfileState` and `cleanProfileFromDataSource`) into a single, consistent state.
                    val mergedProfileState = cleanProfileFromDataSource.mergeWithPending(pendingProfileState)

                    // Validate the merged profile state.
                    val updated = validator.validate(mergedProfileState)

                    // - update the pending profile in the repository.
                    clientProfileRepository.updatePendingProfile(updated)
                }

                // On receiving a `Close` intent.
                ProfileIntention.Close -> {
                    // Check if any `job` process is active; if active, wait for it to finish.
                    job?.join()

                    // Clean `pendingUpdates`.
                    pendingUpdates.clear()

                    // Clean repository pending profile update.
                    clientProfileRepository.resetPendingProfile()

                    // Close the channel associated with the actor, signaling that no more updates are expected.
                    channel.close()
                }
            }
        }
    }

    /**
     * Apply the updates from `pendingUpdates` to update the repository.
     */
    private fun applyUpdatesToState(pendingUpdates: List<ProfileIntention.Update>) {
        // Updates are folded in list order onto the repository's current state, e.g. [a, b] yields
        // b(a(state)).
        var currentState = clientProfileRepository.getProfileState().value
        pendingUpdates.forEach { update ->
            currentState = update.applyTo(currentState)
        }
        clientProfileRepository.updatePendingProfile(currentState)
    }

    /**
     * Apply the pending updates after `delayMillis`, once any previous `job` has finished.
     */
    private suspend fun delayExecuteUpdates() {
        // Capture the current job before replacing it, so each new job waits for the one before it
        // and updates reach the repository in arrival order.
        val previousJob = job

        // Now, launch a new job process, with a delay of `delayMillis`.
        job = scope.launch {
            // If an pending `job` process is running, wait for it to finish.
            previousJob?.join()

            // Updates arriving during this delay gather in `pendingUpdates`, so the first job to
            // wake applies them all; later jobs find an empty list and write back the unchanged
            // state.
            delay(delayMillis)
            // Once the delay has passed, the drain and apply run without cancellation, because a
            // cancellation after the list is cleared would lose those updates.
            withContext(NonCancellable) {
                // List copy of pending updates.
                val updates = synchronized(pendingUpdates) {
                    // Copy and clear under the same lock, so an update the actor adds meanwhile
                    // lands either in this batch or in the next one, never neither.
                    pendingUpdates.toMutableList().also {
                        // Clear the list of pending updates.
                        pendingUpdates.clear()
                    }
                }
                // Apply the updates.
                applyUpdatesToState(updates)
            }
        }
    }

    /**
     * Send an `intent` to the `ProfileIntention` channel without waiting for completion.
     * If the send is unsuccessful, it is silently lost.
     */
    fun submitIntention(intention: ProfileIntention) {
        // The actor uses the default rendezvous capacity, so this succeeds only while the actor is
        // waiting for its next intention; it always fails after `Close`.
        intentions.trySend(intention)
    }

    /**
     * Send an `intent` to the `ProfileIntention` channel suspending the calling coroutine
     * if the sending operation would block.
     */
    suspend fun sendIntention(intention: ProfileIntention) {
        // Throws once `Close` has closed the channel.
        intentions.send(intention)
    }

    /**
     * `delayMillis` defaults to 500 ms of batching.
     */
    class Factory(
        private val clientProfileRepository: ClientProfileRepository,
        private val dispatcherProvider: DispatcherProvider,
        private val validator: ProfileEditorValidator,
        private val getClientProfile: GetClientProfile,
        private val delayMillis: Long = 500L,
    ) {

        fun create(): PendingProfileUpdateActor {
            return PendingProfileUpdateActor(
                clientProfileRepository = clientProfileRepository,
                dispatcherProvider = dispatcherProvider,
                validator = validator,
                getClientProfile = getClientProfile,
                delayMillis = delayMillis,
            )
        }
    }
}
