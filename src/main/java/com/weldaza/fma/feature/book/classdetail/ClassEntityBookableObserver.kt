/*
 * Sets the bookable half of the enabled-and-bookable check from class entity updates, then
 * publishes the combined result on the mediator.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.weldaza.fma.model2.BookingStatus
import com.weldaza.fma.model2.ClassEntity
import kotlin.jvm.internal.Ref

internal class ClassEntityBookableObserver(
        private val mediator: MediatorLiveData<Boolean>,
        private val isBookable: Ref.BooleanRef,
        private val check: EnabledAndBookableCheck) : Observer<ClassEntity> {

    override fun onChanged(classEntity: ClassEntity?) {
        val state = classEntity?.bookabilityState
        // Bookable and NotYetOpen both count as bookable; a null entity or any other status gives
        // false.
        isBookable.element = state is BookingStatus.Bookable || state is BookingStatus.NotYetOpen
        mediator.value = check()
    }
}
