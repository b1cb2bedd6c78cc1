/*
 * Turns a class entity, its settings and an enrollment flag into display-ready LiveData for a
 * class detail header, and decides whether adding the class to a calendar is offered. Callers
 * supply inputs through the set methods, which post their values, so the derived texts update on
 * the main thread only after each post is delivered. canAddToCalendar copies each source into an
 * AtomicReference and re-evaluates one shared condition whenever any source fires. addToCalendar
 * reads the latest delivered entity, so setClassEntity must have been delivered first. Results
 * reach callers through callbacks run in viewModelScope.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.SingleEventLiveData
import com.weldaza.fma.asyncsupport.SuspendComposeResult
import com.weldaza.fma.model2.BookingStatus
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.model2.ClassResource
import com.weldaza.fma.model2.ClassSchedule2
import com.weldaza.fma.model2.UserCalendarEntity
import com.weldaza.fma.feature.book.interactor.AddClassesToCalendar
import com.weldaza.fma.feature.book.interactor.ClassListInteractor
import com.weldaza.fma.feature.book.params.ClassesParam
import com.weldaza.fma.feature.book.settings.ClassSettings
import com.weldaza.fma.date.formatDate
import com.weldaza.fma.date.formatZonedTimeRange
import com.weldaza.fma.date.formatZonedDateTime
import com.weldaza.fma.date.formatZonedDateTimeWithZone
import com.weldaza.fma.date.weekdayMonthFormatter
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

class ClassHeaderViewModel(
    sharedCalendarEnabled: MediatorLiveData<Boolean>,
    private val getUserCalendars: ClassListInteractor,
    private val addClassesToCalendar: AddClassesToCalendar
) : ViewModel() {
    private val classEntity = MutableLiveData<ClassEntity>()
    private val isEnrollment = MutableLiveData<Boolean>()
    private val classSettings = MutableLiveData<ClassSettings>()
    private val calendarEnabled: MediatorLiveData<Boolean> = sharedCalendarEnabled
    private val refreshTrigger = SingleEventLiveData<Boolean>()

    /**
     * Exposes the refresh trigger read-only; requestCalendarRefresh is its only writer.
     */
    val addToCalendarRequests: LiveData<Boolean> = refreshTrigger

    val classTitle: LiveData<String> = classEntity.map { it.name }
    val dateText: LiveData<String> = classEntity.map { it.dateTime.formatDate() }
    val timeText: LiveData<String> = classEntity.map { it.dateTime.formatTime() }
    val rangeText: LiveData<String> =
        classEntity.map { it.dateTime.formatRange() }

    val resourceText: LiveData<String> = classEntity.map { it.resource.formatResource() }

    val remainingSpaces: LiveData<Int> = classEntity.map { it.bookabilityState.toBookabilityCode() }
    val showDuration: LiveData<Boolean> = classSettings.map { it.showClassDuration }
    /**
     * Each new entity yields a fresh inner LiveData mapped from classSettings, so observers must
     * re-subscribe to the inner value whenever the outer one changes.
     */
    val showRoom: LiveData<LiveData<Boolean>> = classEntity.map { it.resource.resourceBooked() }
    val showCapacity: LiveData<LiveData<Boolean>> =
        classEntity.map { it.bookabilityState.bookabilityStateLive() }

    /**
     * The three listed statuses yield their remainingSpaces. Booked, any other status and null all
     * yield 0.
     */
    private fun BookingStatus?.toBookabilityCode(): Int = when (this) {
        is BookingStatus.NotBookable -> remainingSpaces
        is BookingStatus.Bookable -> remainingSpaces
        is BookingStatus.BookablePaymentRequired -> remainingSpaces
        else -> 0
    }

    /**
     * Holds no value until a source emits. With the initial false flags the condition is false,
     * because addCalendarEnabled starts false. Example: a class that is not booked and not an
     * enrollment, with no class booking and the calendar enabled, gives true. An enrollment with
     * enrollmentBooking true and no booking gives false.
     */
    val canAddToCalendar: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val classBooked = AtomicReference<Boolean?>(false)
        val isEnrollment = AtomicReference<Boolean?>(false)
        val classBooking = AtomicReference<Boolean?>(false)
        val enrollmentBooking = AtomicReference<Boolean?>(false)
        val addCalendarEnabled = AtomicReference<Boolean?>(false)

        // Combines the tracked flags; the calendar option must be enabled in every case
        val calendarSubstituteCondition: () -> Boolean = {
            (classBooked.get() == true ||
                    (isEnrollment.get() != true && classBooking.get() != true) ||
                    (isEnrollment.get() == true && enrollmentBooking.get() != true)) &&
                    addCalendarEnabled.get() == true
        }

        addSource(classEntity) {
            // A null entity counts as not booked.
            classBooked.set(it?.bookabilityState is BookingStatus.Booked)
            value = calendarSubstituteCondition()
        }

        addSource(
            this@ClassHeaderViewModel.isEnrollment,
            SettingObserver(this, isEnrollment, calendarSubstituteCondition)
        )

        addSource(
            classSettings,
            StaffObserver(this, classBooking, enrollmentBooking, calendarSubstituteCondition)
        )

        addSource(
            sharedCalendarEnabled,
            CalendarEnabledObserver(this, addCalendarEnabled, calendarSubstituteCondition)
        )
    }

    private fun ClassResource.resourceBooked(): LiveData<Boolean> =
        Transformations.map(classSettings, ServiceKindFilter(this))

    /**
     * A null status is replaced with UnknownStatus before filtering.
     */
    private fun BookingStatus?.bookabilityStateLive(): LiveData<Boolean> =
        Transformations.map(classSettings, ResourceKindFilter(this ?: BookingStatus.UnknownStatus))

    /**
     * A null formatted result becomes an empty string rather than null.
     */
    private fun ClassSchedule2.formatTime(): String = when (this) {
        is ClassSchedule2.TbdSchedule -> "TBD"
        is ClassSchedule2.StartEndSchedule -> formatZonedDateTimeWithZone(startDateTime).orEmpty()
    }

    /**
     * Only start-end schedules get a range, wrapped in parentheses; TBD schedules show nothing.
     */
    private fun ClassSchedule2.formatRange(): String = when (this) {
        is ClassSchedule2.StartEndSchedule -> "(${formatZonedTimeRange(startDateTime, endDateTime)})"
        else -> ""
    }

    private fun ClassResource.formatResource(): String = when (this) {
        is ClassResource.RoomResource -> name
        else -> ""
    }

    /**
     * TBD schedules have only a start date, so that date is formatted instead of a zoned start
     * time.
     */
    private fun ClassSchedule2.formatDate(): String = when (this) {
        is ClassSchedule2.TbdSchedule -> formatDate(startDate, weekdayMonthFormatter).orEmpty()
        is ClassSchedule2.StartEndSchedule -> formatZonedDateTime(startDateTime, weekdayMonthFormatter).orEmpty()
    }

    /**
     * postValue delivers on the main thread later, and only the last of several quick posts is
     * delivered. classEntity.value may therefore still hold the previous entity right after this
     * call.
     */
    fun setClassEntity(entity: ClassEntity) {
        classEntity.postValue(entity)
    }

    fun setClassSettings(entity: ClassSettings) {
        classSettings.postValue(entity)
    }

    fun setEnrollment(isEnrollment: Boolean) {
        this.isEnrollment.postValue(isEnrollment)
    }

    fun requestCalendarRefresh() {
        refreshTrigger.postValue(true)
    }

    fun addToCalendar(calendarId: Long, callback: (ApiResult<Boolean>) -> Unit) {
        viewModelScope.launch {
            val apiResult = SuspendComposeResult {
                // Throws when no entity has been delivered yet; how that exception becomes an
                // ApiResult is left to SuspendComposeResult.
                val classEntity: ClassEntity = this@ClassHeaderViewModel.classEntity.value
                    ?: throw IllegalStateException("Class data is null")
                // Success means the interactor returned a non-empty list for this single class.
                val calendarRefresh = ClassesParam(calendarId, listOf(classEntity))
                (addClassesToCalendar(calendarRefresh)).isNotEmpty()
            }
            // Runs on viewModelScope's main-thread dispatcher, and is not reached if the scope is
            // cancelled during the suspending call.
            callback(apiResult)
        }
    }

    fun getCalendars(callback: (List<UserCalendarEntity>) -> Unit) {
        viewModelScope.launch {
            // If the interactor throws, the callback is not invoked.
            val calendars = getUserCalendars()
            callback.invoke(calendars)
        }
    }
}
