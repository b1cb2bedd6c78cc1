/*
 * Fetches the user's calendar entries by passing each call straight to the repository's
 * getCalendars; the nullable parameter is ignored.
 */
package com.weldaza.fma.feature.book.interactor

import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.model2.UserCalendarEntity
import com.weldaza.fma.data.remote.visits.ClassRepository

class ClassListInteractor(
    private val classRepository: ClassRepository) : SuspendUseCase<Unit, List<UserCalendarEntity>> {

    override suspend operator fun invoke(param: Unit?) = classRepository.getCalendars()

}
