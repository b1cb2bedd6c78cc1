/*
 * Backs a class detail screen. It loads one class instance through injected interactors and
 * exposes the result to the view as LiveData. Three shared sources drive most derived flags: class
 * settings, the loaded ClassEntity and the enrollment flag. Each derived flag is a
 * MediatorLiveData whose observer and condition objects keep the latest value of every input.
 * Settings and location mode are fetched once during construction. loadClass must succeed first,
 * because refreshClass, secondaryAction, cancelClassEnrollment and leaveWaitlist do nothing while
 * classData is empty.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.volley.NoConnectionError
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.SingleEventLiveData
import com.weldaza.fma.asyncsupport.composeWithResult
import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException
import com.weldaza.fma.model2.BookingStatus.Booked
import com.weldaza.fma.model2.BookingStatus.Waitlisted
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.feature.book.interactor.AddClassesToCalendar
import com.weldaza.fma.feature.book.interactor.AddClientToClass
import com.weldaza.fma.feature.book.interactor.AddClientToWaitlist
import com.weldaza.fma.feature.book.interactor.ClassListInteractor
import com.weldaza.fma.feature.book.interactor.GetClassDetailsState
import com.weldaza.fma.feature.book.interactor.GetClassSettings
import com.weldaza.fma.feature.book.interactor.GetVisitCancellationState
import com.weldaza.fma.feature.book.interactor.SignInClient
import com.weldaza.fma.feature.book.settings.ClassSettings
import com.weldaza.fma.feature.book.params.GetClassDetailsStateParam
import com.weldaza.fma.feature.book.dialog.BookingState
import com.weldaza.fma.feature.book.dialog.CancelState
import com.weldaza.fma.feature.book.mapping2.toShareView
import com.weldaza.fma.feature.navigation.domain.interactor.GetAccessToken
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationMode
import com.weldaza.fma.feature.navigation.domain.interactor.GetSubscriberClientHasRequiredInfo
import com.weldaza.fma.feature.navigation.results.SubscriberClientRequiredInfoResult
import com.weldaza.fma.feature.profile.interactor.CancelClass
import com.weldaza.fma.feature.profile.interactor.CancelWaitlist
import com.weldaza.fma.feature.profile.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.profile.domain.params.CancelClassParams
import com.weldaza.fma.feature.profile.domain.params.CancelWaitlistParams
import com.weldaza.fma.emptyview.EmptyViewData
import com.weldaza.fma.emptyview.viewmodel.EmptyViewModel
import com.weldaza.willowlondon.R

import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The first init block copies constructor parameters into fields. getLocationMode and
 * getClassSettings are only invoked in the second init block. getUserCalendars,
 * addClassesToCalendar and signInClient are only passed on to the helper view models created
 * below.
 */
class ClassDetailViewModel2(
    getClassDetailsState: GetClassDetailsState,
    getUserLoginStatus: GetUserLoginStatus,
    getClientId: GetAccessToken,
    getSubscriberClientHasRequiredInfo: GetSubscriberClientHasRequiredInfo,
    getLocationMode: GetLocationMode,
    getClassSettings: GetClassSettings,
    signInClient: SignInClient,
    getUserCalendars: ClassListInteractor,
    addClassesToCalendar: AddClassesToCalendar,
    addClientToClass: AddClientToClass,
    addClientToWaitlist: AddClientToWaitlist,
    getVisitCancellationState: GetVisitCancellationState,
    cancelClass: CancelClass,
    cancelWaitlist: CancelWaitlist
) : ViewModel() {

    private val loadClassDetails: GetClassDetailsState
    private val userLoginStatus: GetUserLoginStatus
    internal val clientId: GetAccessToken
    internal val subscriberInfoRequired: GetSubscriberClientHasRequiredInfo
    internal val addClientToClass: AddClientToClass
    internal val addClientToWaitlist: AddClientToWaitlist
    internal val visitCancellationState: GetVisitCancellationState
    private val cancelClass: CancelClass
    private val cancelWaitlist: CancelWaitlist
    /**
     * classSettings starts at ClassSettings.DEFAULT, so mediators built on it get a value as soon
     * as they are observed. classData stays empty until loadClass succeeds.
     */
    internal val classSettings: MutableLiveData<ClassSettings>
    internal val classData: MutableLiveData<ClassEntity>

    /**
     * Initializers run in declaration order, so this block must stay above the mediators below
     * that read classSettings and classData.
     */
    init {
        this.loadClassDetails = getClassDetailsState
        this.userLoginStatus = getUserLoginStatus
        this.clientId = getClientId
        this.subscriberInfoRequired = getSubscriberClientHasRequiredInfo
        this.addClientToClass = addClientToClass
        this.addClientToWaitlist = addClientToWaitlist
        this.visitCancellationState = getVisitCancellationState
        this.cancelClass = cancelClass
        this.cancelWaitlist = cancelWaitlist
        this.classSettings = MutableLiveData<ClassSettings>(ClassSettings.DEFAULT)
        this.classData = MutableLiveData<ClassEntity>()
    }

    /**
     * loadClass overwrites this each time; it stays false until then.
     */
    internal val isEnrollment = MutableLiveData<Boolean>(false)

    /**
     * This has no initial value, so the enabledState mediator gets no input from it until
     * setPendingRefresh posts one.
     */
    private val pendingRefresh = MutableLiveData<Boolean>()

    /**
     * Posted to internally; the view only observes the read-only navigationEventsLive alias.
     */
    internal val navigationEvents = SingleEventLiveData<BookingState>()
    val navigationEventsLive: LiveData<BookingState> = navigationEvents

    internal val missingRequiredInfo = SingleEventLiveData<SubscriberClientRequiredInfoResult>()
    val missingRequiredInfoData: LiveData<SubscriberClientRequiredInfoResult> = missingRequiredInfo

    // Each source stores its input in the shared references; the condition recomputes the value.
    internal val enabledState = MediatorLiveData<Boolean>().apply {
        // Both inputs start at false rather than null, so the condition has a defined value before
        // either source has emitted.
        val settingsState = AtomicReference<Boolean?>(false)
        val pendingState = AtomicReference<Boolean?>(false)
        val calendarCondition = CalendarCondition(settingsState, pendingState)

        addSource(classSettings, SettingsFlagObserver(this, settingsState, calendarCondition))
        addSource(pendingRefresh, InvertedFlagObserver(this, pendingState, calendarCondition))
    }

    /**
     * Receives enabledState here. Settings are pushed in later by the second init block, and the
     * entity and enrollment flag by loadClass.
     */
    val calendarSync = ClassHeaderViewModel(enabledState, getUserCalendars, addClassesToCalendar)

    val sessionTracker = BookingViewModel()

    val signUpTracker = StaffViewModel()

    val signInHandler = SignInViewModel(signInClient)

    val reminderHandler = ClassDetailViewModel()

    val messageState = EmptyViewModel()

    val screenState = MutableLiveData<CancelState>()

    /**
     * Ref.BooleanRef starts at false and messageRes at R.string.empty_message. All three sources
     * write into these shared holders and hand them to the same provider.
     */
    val titleResId: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        val settingsState = Ref.BooleanRef()
        val enrollmentState = Ref.BooleanRef()
        val messageRes = Ref.IntRef().apply { element = R.string.empty_message }
        val messageResProvider = MessageStringResProvider(settingsState, messageRes)

        addSource(isEnrollment, BookingEnabledObserver(this, enrollmentState, messageResProvider))
        addSource(classSettings, CombinedStateObserver(this, settingsState, enrollmentState, messageResProvider))
        addSource(classData, MessageResObserver(this, messageRes, messageResProvider))
    }

    val buttonTextResId: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        // Seeded with empty_message so the view has a string resource before any class has loaded.
        setValue(R.string.empty_message)
        addSource(classData, PrimaryMessageObserver(this))
    }

    val secondaryTextResId: MediatorLiveData<Int> = MediatorLiveData<Int>().apply {
        setValue(R.string.empty_message)
        addSource(classData, SecondaryTextMapper(this))
    }

    val loadFailed = MutableLiveData<Boolean>(false)

    val isLocationMode = MutableLiveData<Boolean>(false)

    /**
     * One input comes from classData and one from classSettings, each kept in its own reference
     * for the shared condition.
     */
    val showInstructor = MediatorLiveData<Boolean>().apply {
        val waitlistState = AtomicReference<Boolean?>(false)
        val availabilityState = AtomicReference<Boolean?>(false)
        val staffSettingCondition = StaffSettingCondition(availabilityState, waitlistState)

        addSource(classData, WaitlistStatusObserver(this, waitlistState, staffSettingCondition))
        addSource(classSettings, AvailabilityObserver(this, availabilityState, staffSettingCondition))
    }

    /**
     * Transformations.map emits only after classData has a value, so these two stay unset until a
     * class loads.
     */
    val isEnrolledLive: LiveData<Boolean> = Transformations.map(classData, ClassTypeMapper())
    val hasDescription: LiveData<Boolean> = Transformations.map(classData, HasContentMapper())

    /**
     * Four inputs feed one condition. The settings observer alone fills two of them,
     * reservationsState and settingsState.
     */
    val showBookButton = MediatorLiveData<Boolean>().apply {
        val settingsState = AtomicReference<Boolean?>(false)
        val reservationsState = AtomicReference<Boolean?>(false)
        val classState = AtomicReference<Boolean?>(false)
        val enrollmentState = AtomicReference<Boolean?>(false)
        val signUpCondition = SignUpEnabledCondition(enrollmentState, reservationsState, settingsState, classState)

        addSource(isEnrollment, SignUpFlagObserver(this, enrollmentState, signUpCondition))
        addSource(classData, ClassMessageObserver(this, classState, signUpCondition))
        addSource(classSettings, ClassSettingsObserver(this, settingsState, reservationsState, signUpCondition))
    }

    val showWaitlistButton: LiveData<Boolean> = Transformations.map(classData, NotEmptyMessageMapper())

    /**
     * The settings observer writes three references, classData two more, and isEnrollment one. The
     * condition is rebuilt from whichever source changed last.
     */
    val showCancelButton = MediatorLiveData<Boolean>().apply {
        val enabled = AtomicReference<Boolean?>(false)
        val singleLocation = AtomicReference<Boolean?>(false)
        val cancellable = AtomicReference<Boolean?>(false)
        val memberBookable = AtomicReference<Boolean?>(false)
        val bookMultiple = AtomicReference<Boolean?>(false)
        val bookableCondition = BookableCondition(singleLocation, enabled, cancellable, memberBookable)

        addSource(classSettings, BookableStateObserver(this, enabled, singleLocation, bookMultiple, bookableCondition))
        addSource(classData, ActionStateObserver(this, cancellable, memberBookable, bookableCondition))
        addSource(isEnrollment, BookMultipleObserver(this, bookMultiple, bookableCondition))
    }

    val isProcessing = MutableLiveData<Boolean>(false)

    /**
     * Plain Ref.BooleanRef holders start at false; each source updates one and re-runs the shared
     * check.
     */
    val useFitmetrixLabel = MediatorLiveData<Boolean>().apply {
        val state = Ref.BooleanRef()
        val message = Ref.BooleanRef()
        val emptyCheck = EnabledAndBookableCheck(state, message)

        addSource(classSettings, BookableObserver(this, state, emptyCheck))
        addSource(classData, ClassEntityBookableObserver(this, message, emptyCheck))
    }

    val classSettingsTitle: LiveData<String> = Transformations.map(classSettings, ClassMessageTextMapper())

    init {
        // A failed lookup is logged and treated as not single location, so isLocationMode becomes
        // true. A success with isSingleLocation = true posts false.
        getLocationMode().composeWithResult()
            .onEach { result ->
                val isSingleLocation = when (result) {
                    is ApiResult.Success -> result.value.isSingleLocation
                    is ApiResult.Failure -> {
                        Timber.e(result.error, "Error fetching location mode.")
                        false
                    }
                }
                isLocationMode.postValue(!isSingleLocation)
            }
            .launchIn(viewModelScope)

        // A failure falls back to ClassSettings.DEFAULT, the same value classSettings starts with,
        // so observers see no change in that case.
        getClassSettings().composeWithResult()
            .onEach { result ->
                val settings = when (result) {
                    is ApiResult.Success -> result.value
                    is ApiResult.Failure -> {
                        Timber.e(result.error, "Error fetching class settings. Emitting default values ")
                        ClassSettings.DEFAULT
                    }
                }

                settings.let {
                    // The helpers receive the settings directly, while classSettings is only
                    // posted. The helpers are therefore updated before LiveData observers on the
                    // main thread see the new value.
                    calendarSync.setClassSettings(it)
                    sessionTracker.setSettings(it)
                    classSettings.postValue(it)
                }
            }.launchIn(viewModelScope)
    }

    /**
     *  Loads the class; processing is flagged on start and any previous failure is cleared.
     */
    fun loadClass(
        classInstanceId: Long,
        siteId: Long,
        isForCommitment: Boolean,
        onLoaded: ((ClassEntity) -> Unit)? = null
    ) {
        // Uses setValue, which must run on the main thread. The enrollment flag is in place before
        // any load result arrives.
        this@ClassDetailViewModel2.isEnrollment.value = isForCommitment
        calendarSync.setEnrollment(isForCommitment)
        // onStart runs when the flow is collected, before the first result. It raises isProcessing
        // and clears any earlier failure.
        loadClassDetails(GetClassDetailsStateParam(classInstanceId, siteId)).onStart {
            isProcessing.postValue(true)
            loadFailed.postValue(false)
        }.composeWithResult().onEach { result ->
            isProcessing.postValue(false)
            if (result is ApiResult.Success) {
                result.value.classEntity.let {
                    classData.postValue(it)
                    calendarSync.setClassEntity(it)

                    // The helpers are fed from the same entity: instructor, location and the whole
                    // entity.
                    sessionTracker.setBookingState(it.instructor)
                    signUpTracker.setEntity(it.location)
                    reminderHandler.setClassEntity(it)
                    // Only a Booked state triggers a sign-in request, which passes the location's
                    // siteId as a string.
                    if (it.bookabilityState is Booked) {
                        signInHandler.postSignInRequest(it.bookabilityState, it.location.siteId.toString())
                    }
                    // Runs after classData is posted and all helpers are updated. refreshClass
                    // relies on this to chain the primary action.
                    onLoaded?.invoke(it)
                }

            } else if (result is ApiResult.Failure) {
                // Connectivity failures, from either the app's own exception or Volley's
                // NoConnectionError, get the network error view. Any other error shows the
                // loading-error message with a refresh button.
                if (result.error is NetworkUnavailableException || result.error is NoConnectionError) {
                    messageState.showNetworkError()
                } else {
                    messageState.postArgs(EmptyViewData(R.string.class_detail_loading_error, showRefreshButton = true))
                }
                loadFailed.postValue(true)
            }
        }.launchIn(viewModelScope)
    }

    internal fun executePrimaryAction(classEntity: ClassEntity? = null) {
        // With no argument, classEntity is passed on as null to ExecutePrimaryActionSuspend.
        viewModelScope.launch(block = ExecutePrimaryActionSuspend(this, classEntity))
    }

    /**
     * Reloads the class without an onLoaded callback, so no action follows the reload.
     */
    internal fun handleEnrollmentFailure(classId: Long, siteId: Long, isEnrollment: Boolean) = loadClass(classId, siteId, isEnrollment)

    fun refreshClass() {
        classData.value?.let {
            // Reloads using the current entity's id and site; an unset enrollment flag counts as
            // false. Inside the callback, it is the freshly loaded entity, not the old one,
            // because the inner lambda's implicit parameter shadows the outer one.
            loadClass(it.id, it.location.siteId.toLong(), isEnrollment.value ?: false) { executePrimaryAction(it) }
        }
    }

    fun checkLoginAndBook() {
        // Only authenticated users reach the primary action. Anyone else gets a BookingState.Empty
        // navigation event instead.
        if (userLoginStatus.isAuthenticated()) {
            viewModelScope.launch(block = PrimaryActionLambda(this))
        } else {
            navigationEvents.postValue(BookingState.Empty)
        }
    }

    fun secondaryAction() {
        // Does nothing until a class has loaded; otherwise the secondary action runs with the
        // current entity.
        classData.value?.let {
            viewModelScope.launch(block = SecondaryActionLambda(this, it))
        }
    }

    fun setPendingRefresh(value: Boolean) {
        // Uses postValue, so it can be called from any thread.
        pendingRefresh.postValue(value)
    }

    /**
     * Computed on every read from the current entity; it is null before the first successful load.
     */
    val shareView get() = classData.value?.toShareView()

    fun cancelClassEnrollment(isLate: Boolean) {
        classData.value?.let { entity ->
            val id = entity.location.siteId.toLong()
            isProcessing.postValue(true)
            entity.bookabilityState.apply {
                // Only a Booked state carries the visitId needed to cancel. The result goes to
                // RemoveClientFromClassJob together with the site id, the entity and the isLate
                // flag.
                if (this is Booked) cancelClass(CancelClassParams(id.toString(), this.visitId)).composeWithResult()
                    .onEach(RemoveClientFromClassJob(this@ClassDetailViewModel2, id, entity, isLate))
                    .launchIn(viewModelScope)
            }
        }
    }

    fun leaveWaitlist() {
        classData.value?.let { entity ->
            val id = entity.location.siteId.toLong()
            entity.bookabilityState.apply {
                // Only a Waitlisted state carries a waitlistId. isProcessing is raised only in
                // this branch, and the result goes to RemoveWaitlistSuspend.
                if (this is Waitlisted) {
                    isProcessing.postValue(true)
                    cancelWaitlist(CancelWaitlistParams(this.waitlistId, id.toString())).composeWithResult()
                        .onEach(RemoveWaitlistSuspend(this@ClassDetailViewModel2, entity, id))
                        .launchIn(viewModelScope)
                }
            }
        }
    }
}
