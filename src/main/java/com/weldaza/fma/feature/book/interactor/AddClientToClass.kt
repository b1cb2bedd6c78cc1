/*
 * Adds the client to a class through the booking service as a suspending use case that returns
 * nothing.
 */
package com.weldaza.fma.feature.book.interactor

import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.remote.client.ClassBookingService
import com.weldaza.fma.feature.book.params.AddClientToClassParam

class AddClientToClass(
    private val classService: ClassBookingService
) : SuspendUseCase<AddClientToClassParam, Unit> {
    override suspend operator fun invoke(params: AddClientToClassParam?) {
        // A null parameter throws IllegalArgumentException instead of being skipped silently.
        params?.let {
            classService.addClientToClass(it.classId)
        } ?: throw IllegalArgumentException()
    }
}
