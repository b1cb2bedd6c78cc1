/*
 * Removes the classes listed in a ClassListState from the calendar through ClassRepository.
 */
package com.weldaza.fma.feature.book.interactor

import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.data.remote.visits.ClassRepository
import com.weldaza.fma.feature.book.params.ClassListState

class RemoveClassesFromCalendar(
    private val classRepository: ClassRepository
) : SuspendUseCase<ClassListState, Unit> {

    override suspend fun invoke(param: ClassListState?) {
        param ?: throw IllegalArgumentException()
        // A null class list becomes an empty list, so the repository is still called, with no
        // classes.
        classRepository.removeClassesFromCalendar(param.classes.orEmpty())
    }
}
