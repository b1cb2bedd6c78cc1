/*
 * Backs the booking-confirmed dialog: it holds the booked class, whose name feeds the title, loads
 * the user's calendars, and adds that class to a chosen calendar, reporting back through
 * callbacks. The loading state starts as shown. Cancellation outcomes go out as negative integer
 * result codes. setBookedClass must have taken effect before addToCalendar runs.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.SingleEventLiveData
import com.weldaza.fma.asyncsupport.SuspendComposeResult
import com.weldaza.fma.model2.UserCalendarEntity
import com.weldaza.fma.feature.book.interactor.AddClassesToCalendar
import com.weldaza.fma.feature.book.interactor.ClassListInteractor
import com.weldaza.fma.feature.book.params.ClassesParam
import com.weldaza.fma.feature.book.dialog.BookedClassDialogArgument
import com.weldaza.fma.feature.book.mapping2.toDomain
import kotlinx.coroutines.launch

class BookingConfirmedDialogViewModel(
    private val getUserCalendars: ClassListInteractor,
    private val addClassesToCalendar: AddClassesToCalendar
) : ViewModel() {
    /**
     * Written only through postValue, so a newly set class can be read only after the main thread
     * has handled the post.
     */
    private val bookedClass = MutableLiveData<BookedClassDialogArgument>()
    val classTitle: LiveData<String> = bookedClass.map { it.className }

    private val loading = MutableLiveData(true)
    val loadingState: LiveData<Boolean> = loading

    private val resultEvent = SingleEventLiveData<Int>()
    val result: LiveData<Int> = resultEvent

    fun setBookedClass(bookedClass: BookedClassDialogArgument) {
        this.bookedClass.postValue(bookedClass)
    }

    /**
     * Runs in viewModelScope, so the callback never fires if the view model is cleared before the
     * interactor returns.
     */
    fun getCalendars(callback: (List<UserCalendarEntity>) -> Unit) {
        viewModelScope.launch {
            callback.invoke(getUserCalendars())
        }
    }

    fun addToCalendar(calendarId: Long, callback: (ApiResult<Boolean>) -> Unit) {
        viewModelScope.launch {
            // The result is true only when the interactor returns a non-empty list. A null booked
            // class makes checkNotNull throw an IllegalStateException inside this block.
            val result = SuspendComposeResult {
                val clazz = checkNotNull(bookedClass.value) {
                    "Class data is null"
                }
                val classes = listOf(clazz.toDomain())
                addClassesToCalendar(ClassesParam(calendarId, classes)).isNotEmpty()
            }
            callback.invoke(result)
        }
    }

    fun signalCancelled() {
        // -1 marks a cancellation, kept apart from the -2 posted by signalAlreadyCancelled.
        resultEvent.postValue(-1)
    }

    fun signalAlreadyCancelled() {
        resultEvent.postValue(-2)
    }

    fun setLoading(show: Boolean) {
        loading.postValue(show)
    }
}
