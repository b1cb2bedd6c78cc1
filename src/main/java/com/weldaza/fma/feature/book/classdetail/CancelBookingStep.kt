/*
 * A suspending step that builds a parameter from the held class's id and hands it to the view
 * model's addClientToClass, returning only once that call completes.
 */
package com.weldaza.fma.feature.book.classdetail

import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.feature.book.params.AddClientToClassParam
import com.weldaza.fma.feature.book.settings.ClassSettings

internal class CancelBookingStep(
    private val data: ClassEntity,
    private val classSettings: ClassSettings,
    private val viewModel: ClassDetailViewModel2,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.addClientToClass(AddClientToClassParam(data.id))
    }
}
