/*
 * Adds the client to a class's waitlist through the booking service as a suspending use case that
 * returns nothing.
 */
package com.weldaza.fma.feature.book.interactor

import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.remote.client.ClassBookingService
import com.weldaza.fma.feature.book.params.AddClientToWaitlistParam

class AddClientToWaitlist(
    private val classService: ClassBookingService
) : SuspendUseCase<AddClientToWaitlistParam, Unit> {
    override suspend operator fun invoke(params: AddClientToWaitlistParam?) {
        // A null parameter throws IllegalArgumentException instead of being skipped silently.
        params?.let {
            classService.addClientToWaitlist(it.classId)
        } ?: throw IllegalArgumentException()
    }
}
