/*
 * Shows one class instance, chosen by the navigation arguments, and turns the
 * ClassDetailViewModel2's LiveData streams into dialogs, snackbars, navigation and activity
 * launches. onCreate registers fragment-result listeners for the branded info dialogs.
 * onViewCreated loads the class, binds a Custom Tabs session and attaches the observers, so
 * answers given in dialogs flow back into the view model as booking, cancelling, leaving a
 * waitlist or reloading. Login, profile editing and checkout run through activity-result
 * launchers, and their success results call checkLoginAndBook or refreshClass again. Adding to a
 * calendar goes through GateKeeper: a write grant leads to a read request, and a read grant loads
 * the calendars and either uses the only one or shows a picker.
 */
package com.weldaza.fma.feature.book

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import com.android.volley.VolleyError
import com.weldaza.fma.binding.FragmentClassDetailBinding
import com.weldaza.fma.common.android.context.ShareIntentFactory
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.model2.StaffRole
import com.weldaza.fma.model2.UserCalendarEntity
import com.weldaza.fma.f.c.mapping.BuyRequest
import com.weldaza.fma.ui.browser.branded
import com.weldaza.fma.error.ServiceException
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.authentication.AuthenticationArgs
import com.weldaza.fma.feature.book.error.OutsideSignInWindowException
import com.weldaza.fma.feature.book.dialog.BookingState
import com.weldaza.fma.feature.book.dialog.CancelState
import com.weldaza.fma.feature.book.dialog.FitmetrixClassView
import com.weldaza.fma.feature.book.classdetail.ClassDetailViewModel2
import com.weldaza.fma.feature.book.mapping2.toBookedClassDialogArgument
import com.weldaza.fma.feature.buy.BuyActivity
import com.weldaza.fma.feature.common.view.setupReadMoreButton
import com.weldaza.fma.feature.profile.EditProfileActivity
import com.weldaza.fma.feature.profile.presentation.ErrorDialogFragment
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialogFragment
import com.weldaza.fma.util.Analytics
import com.weldaza.fma.views.POSCheckoutActivity
import com.weldaza.fma.views.fragments.BaseFragment
import com.weldaza.willowlondon.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.galrelor.gatekeeper.GateKeeper
import timber.log.Timber
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.galrelor.gatekeeper.PermissionResult
import com.galrelor.gatekeeper.PermissionStatus
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

@Suppress("TooManyFunctions")
class ClassDetailFragment : BaseFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * LazyThreadSafetyMode.NONE means no synchronisation, and every use below is a lifecycle or UI
     * callback. ViewModelCreator resolves the instance through Koin's getViewModel, with
     * ScopeOwner supplying this fragment as owner and with no qualifier, state or parameters.
     */
    private val viewModel: ClassDetailViewModel2 by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelCreator(this, null, null, ScopeOwner(this), null)
    )
    /**
     * Supplies classInstanceId, siteId and isEnrollment; every loadClass call passes these same
     * three values, so each reload targets the same class.
     */
    private val navArgs by navArgs<ClassDetailFragmentArgs>()

    /**
     * Stays null until the Custom Tabs service connects; launchFitmetrix uses it as is, so a tab
     * opened before the connection has no session and no navigation callback.
     */
    private var customTabsSession: CustomTabsSession? = null
    /**
     * Assigned in onCreateView; showSnackbar and the observers read it, so they may only run once
     * the view exists.
     */
    private lateinit var classDetailBinding: FragmentClassDetailBinding


    /**
     * Prompts the user for nothing: it passes to setPendingRefresh whether at least one of the
     * write or read calendar permissions is already granted. It runs when the view is created and
     * again after any denial.
     */
    internal fun requestCalendarPermission() {
        viewModel.setPendingRefresh(
            GateKeeper.hasPermission(this, Manifest.permission.WRITE_CALENDAR) || GateKeeper.hasPermission(
                this, Manifest.permission.READ_CALENDAR
            )
        )
    }

    /**
     * Registered as a property initialiser, before the fragment is created, as the Activity Result
     * API requires; a login that does not return RESULT_OK drops the booking attempt.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.checkLoginAndBook()
        }
    }

    /**
     * Launched from the profile-update dialog listener; a RESULT_OK return runs the booking check
     * again with the completed profile.
     */
    private val editProfileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.checkLoginAndBook()
        }
    }

    /**
     * Checkout reports success with POSCheckoutActivity.RESULT_PURCHASED, not RESULT_OK; any other
     * code, including a plain RESULT_OK, leaves the class as shown.
     */
    private val checkoutLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == POSCheckoutActivity.RESULT_PURCHASED) {
            // Reloads the class so the screen reflects the purchase.
            viewModel.refreshClass()
        }
    }

    /**
     * Anchored to snackBarAnchor, so the snackbar appears above that view rather than at the
     * bottom edge.
     */
    private fun showSnackbar(message: String) {
        Snackbar.make(classDetailBinding.root, message, Snackbar.LENGTH_SHORT).apply {
            anchorView = classDetailBinding.snackBarAnchor
            show()
        }
    }

    /**
     * Reached when the device has zero or several calendars. The chosen index maps straight back
     * to calendars[which], so the names and the list must keep the same order. checkedItem -1
     * means no entry is preselected.
     */
    internal fun showSessionPicker(calendars: List<UserCalendarEntity>) {
        context?.let { ctx ->
            MaterialAlertDialogBuilder(ctx).setSingleChoiceItems(
                calendars.map { it.calendarName }.toTypedArray(), /* checkedItem = */
                -1
            ) { dialog, which ->
                addToCalendar(calendars[which].calendarId)
                // Dismissed explicitly because picking a single-choice item does not close the
                // dialog by itself.
                dialog.dismiss()
            }.show()
        }
    }

    /**
     * The view model performs the insert, and its callback result picks the snackbar text: any
     * ApiResult.Success, whatever its payload, reports success, and every other result reports the
     * calendar as unavailable.
     */
    private fun addToCalendar(calendarId: Long) {
        viewModel.calendarSync.addToCalendar(calendarId) {
            val message = when (it) {
                is ApiResult.Success<*> -> {
                    R.string.calendar_added_success
                }
                else -> {
                    R.string.calendar_not_available
                }
            }
            showSnackbar(getString(message))
        }
    }


    /**
     * These keys must match the resultListenerKey values passed to the branded info dialog below.
     * With this fragment as lifecycle owner, the FragmentManager removes the listeners once the
     * fragment is destroyed.
     */
    @Suppress("ComplexMethod")
    private fun registerResultListeners() {
        parentFragmentManager.setFragmentResultListener(
            "profile.update.credit.card.result",
            this
        ) { _, bundle ->
            val updated = bundle.getBoolean("profile.update.credit.card.result", false)
            // A missing key defaults to false, so only an explicit true retries the booking.
            if (updated == true) {
                viewModel.checkLoginAndBook()
            }
        }

        parentFragmentManager.setFragmentResultListener(
            "book.info.dialog.update.profile", this
        ) { _, bundle ->
            //get the key value
            val action = bundle.getInt("book.info.dialog.result.action")

            // Only action code 3 is acted on; any other code leaves the screen unchanged.
            if (action == 3) {
                // When the fragment is detached, activity is null and the edit screen is not
                // launched.
                activity?.let {
                    val intent = Intent(it, EditProfileActivity::class.java)
                    editProfileLauncher.launch(intent)
                }
            }
        }

        parentFragmentManager.setFragmentResultListener(
            "book.info.dialog.update.billing.info", this
        ) { _, bundle ->
            val action = bundle.getInt("book.info.dialog.result.action")
            // Same action code as the profile listener, but this one navigates within the nav
            // graph to the card-update destination instead of starting an activity.
            if (action == 3) {
                findNavController().navigate(
                    ClassDetailFragmentDirections.actionToProfileUpdateCC()
                )
            }
        }

    }

    private fun showAddClientFailedDialog() {
        showMessageDialog(getString(R.string.add_client_to_class_failed))
    }

    /**
     * Starts authentication in LOGIN mode, with the arguments carried as intent extras from
     * AuthenticationArgs.toBundle; the result returns to loginLauncher.
     */
    private fun launchLogin() {
        val intent = Intent(context, AuthenticationActivity::class.java)
        intent.putExtras(
            AuthenticationArgs(AuthenticationActivity.StartMode.LOGIN).toBundle()
        )
        loginLauncher.launch(intent)
    }

    /**
     * Like the other dialog helpers here, it does nothing when the fragment has no context.
     */
    private fun showMessageDialog(message: String) {
        context?.let { ctx ->
            MaterialAlertDialogBuilder(ctx).setMessage(message).setPositiveButton(
                android.R.string.ok, /* listener= */
                null
            ).show()
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so placing the call stays with
     * the user and needs no call permission.
     */
    private fun showCannotCancelDialog(phoneNumber: String) {
        context?.let { ctx ->
            MaterialAlertDialogBuilder(ctx)
                .setMessage(getString(R.string.cannot_cancel_message, phoneNumber))
                .setPositiveButton(R.string.call_menu_title) { _, _ ->
                    val intent = Intent()
                    intent.action = Intent.ACTION_DIAL
                    intent.data = Uri.parse("tel: $phoneNumber")
                    startActivity(intent)
                }
                .setNegativeButton(R.string.dismiss, null)
                .show()
        }
    }

    /**
     * Confirming passes isLate = true, while showCancelBookingDialog passes false; the two are
     * reached from different navigation events.
     */
    private fun showLateCancelDialog() {
        context?.let { ctx ->
            MaterialAlertDialogBuilder(ctx)
                .setMessage(R.string.class_late_cancel_message)
                .setPositiveButton(R.string.late_cancel_booking) { _, _ ->
                    viewModel.cancelClassEnrollment(isLate = true)
                }
                .setNegativeButton(R.string.dismiss, null)
                .show()
        }
    }

    private fun showCancelBookingDialog() {
        context?.let { ctx ->
            MaterialAlertDialogBuilder(ctx).setMessage(R.string.cancel_class_confirmation_message)
                .setPositiveButton(
                    R.string.cancel_booking
                ) { _, _ ->
                    viewModel.cancelClassEnrollment(false)
                }.setNegativeButton(R.string.dismiss, null).show()
        }
    }

    /**
     * Only the positive button calls leaveWaitlist; Dismiss changes nothing.
     */
    private fun showLeaveWaitlistDialog() {
        context?.let { ctx ->
            MaterialAlertDialogBuilder(ctx).setMessage(R.string.leave_waitlist_message)
                .setPositiveButton(
                    R.string.leave_waitlist
                ) { _, _ ->
                    viewModel.leaveWaitlist()
                }.setNegativeButton(R.string.dismiss, null).show()
        }
    }

    private fun showCancelError() {
        showMessageDialog(getString(R.string.cancel_error_message))
    }

    private fun showAddClientFailed() {
        showMessageDialog(getString(R.string.add_client_to_class_failed))
    }

    /**
     * Uses the tag that the Throwable overload looks up, which is how a second error dialog is
     * held back.
     */
    private fun showError(dialog: DialogFragment) {
        showDialogFragment(dialog, "error dialog tag")
    }

    /**
     * For most exceptions, we show something generic. For specific exceptions we have customized dialogs to show.
     */
    private fun showError(error: Throwable) {
        // Searches the activity's fragment manager because showDialogFragment shows dialogs there.
        val existingDialog =
            activity?.supportFragmentManager?.findFragmentByTag("error dialog tag") as DialogFragment?
        if (existingDialog != null) {
            // ignore incoming errors when a dialog is already being shown.
            return
        }

        // NetworkUnavailableException and VolleyError both open NetworkErrorDialogFragment. A
        // ServiceException shows its message, or an empty one when it has none, in an untagged
        // plain dialog, so it does not block later errors. Anything else opens
        // ErrorDialogFragment.
        when (error) {
            is NetworkUnavailableException -> showError(NetworkErrorDialogFragment())
            is VolleyError -> showError(NetworkErrorDialogFragment())
            is ServiceException -> showMessageDialog(error.message ?: "")
            else -> showError(ErrorDialogFragment())
        }
    }

    /**
     * Without an attached activity the dialog is never shown.
     */
    private fun showDialogFragment(dialogFragment: DialogFragment, tag: String) {
        activity?.supportFragmentManager?.let { fragmentManager ->
            dialogFragment.show(fragmentManager, tag)
        }
    }

    /**
     * Opens redirectUri in a branded Custom Tab; passing customTabsSession links the tab to the
     * callback that reloads the class on navigation event 6.
     */
    private fun launchFitmetrix(fitmetrixData: FitmetrixClassView) {
        context?.let {
            val builder = CustomTabsIntent.Builder(customTabsSession)
            builder.branded(it)
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(
                it, fitmetrixData.redirectUri
            )
        }
    }

    /**
     * Signing up for several sessions passes false as BuyRequest's second argument, whereas
     * launchBuyActivity passes navArgs.isEnrollment.
     */
    private fun navigateToBookMultiple(classEntity: ClassEntity) {
        findNavController().navigate(
            ClassDetailFragmentDirections.actionToScheduleClassSignup(
                BuyRequest.create(
                    classEntity, false
                )
            )
        )
    }

    /**
     * The BuyRequest is stored under a fixed key only when it is Parcelable; otherwise the as?
     * cast yields null and null is stored. The checkout result comes back to checkoutLauncher.
     */
    private fun launchBuyActivity(classEntity: ClassEntity) {
        val intent = Intent(requireContext(), BuyActivity::class.java)
        val arguments = Bundle().apply {
            val buyRequest = BuyRequest.create(
                classEntity, navArgs.isEnrollment,
            )
            putParcelable("POSServicesFragment.ARG_CLASS", buyRequest as? android.os.Parcelable)
        }
        intent.putExtras(arguments)
        checkoutLauncher.launch(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent. Giving the binding the view lifecycle owner makes its
        // LiveData bindings stop updating when the view is destroyed.
        classDetailBinding = FragmentClassDetailBinding.inflate(inflater)
        classDetailBinding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ClassDetailFragment.viewModel
            toolbarBinding.appToolbar.apply {
                // Linked to the nav controller for the up button and destination title; the
                // classTitle observer later replaces that title.
                setupWithNavController(findNavController())
                inflateMenu(R.menu.menu_class_detail)
                setOnMenuItemClickListener(this@ClassDetailFragment)
            }
            // Both description fields get read-more handling tied to the view lifecycle.
            descriptionBinding.classDescription.setupReadMoreButton(viewLifecycleOwner)
            descriptionBinding.classPrerequisiteNotes.setupReadMoreButton(viewLifecycleOwner)
        }
        return classDetailBinding.root
    }

    override fun onMenuItemClick(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.share -> {
                shareClass()
                false
            }
            else -> false
        }

    /**
     * Does nothing without a context or before the view model has a shareView. A blank start time
     * selects a TBD template with three arguments (class, location, date), and any other value
     * selects one that also takes the time. For example, a booked class with a blank time uses
     * share_class_booked_tbd with name, location and date.
     */
    private fun shareClass() {
        val context = context ?: return
        viewModel.shareView?.let { shareView ->
            val messageResId = when {
                shareView.startFormattedTime.isBlank() -> {
                    if (shareView.isBooked) {
                        R.string.share_class_booked_tbd
                    } else {
                        R.string.share_class_not_booked_tbd
                    }
                }
                else -> {
                    if (shareView.isBooked) {
                        R.string.share_class_booked
                    } else {
                        R.string.share_class_not_booked
                    }
                }
            }

            // The argument count must match the chosen template, which is why the blank-time check
            // is repeated here.
            val message = if (shareView.startFormattedTime.isBlank()) {
                context.getString(
                    messageResId,
                    shareView.className,
                    shareView.locationName,
                    shareView.startFormattedDate,
                )
            } else {
                context.getString(
                    messageResId,
                    shareView.className,
                    shareView.locationName,
                    shareView.startFormattedDate,
                    shareView.startFormattedTime,
                )
            }
            val appName = getString(R.string.app_name)
            // Tracked before the share sheet opens, so it counts taps on share, not completed
            // shares.
            Analytics.getInstance().trackEvent("Share")
            startActivity(ShareIntentFactory.create(appName, message))
        }
    }

    /**
     * Result listeners are registered here, so they exist for the fragment's lifetime rather than
     * only while a view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerResultListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the load, so the view model already knows whether calendar access is held.
        requestCalendarPermission()

        // The first of three loads with identical arguments; the others come from the Custom Tab
        // callback and from messageState refresh events.
        viewModel.loadClass(
            classInstanceId = navArgs.classInstanceId,
            siteId = navArgs.siteId,
            isForCommitment = navArgs.isEnrollment,
        )

        // Binds to the named browser package's Custom Tabs service. Until
        // onCustomTabsServiceConnected runs, customTabsSession stays null.
        CustomTabsClient.bindCustomTabsService(
            requireContext(), "com.android.chrome", object : CustomTabsServiceConnection() {
                override fun onCustomTabsServiceConnected(
                    name: ComponentName, client: CustomTabsClient
                ) {
                    client.warmup(0)
                    // The session carries the callback below, so only tabs launched with this
                    // session report navigation events here.
                    customTabsSession = client.newSession(object : CustomTabsCallback() {
                        override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                            super.onNavigationEvent(navigationEvent, extras)
                            // Only navigation event 6 reloads the class; every other event is
                            // passed to the superclass and then ignored.
                            if (navigationEvent == 6) {
                                viewModel.loadClass(
                                    classInstanceId = navArgs.classInstanceId,
                                    siteId = navArgs.siteId,
                                    isForCommitment = navArgs.isEnrollment,
                                )
                            }
                        }
                    })
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    // no-op
                }
            })

        // Replaces the title set by setupWithNavController with the class title.
        viewModel.calendarSync.classTitle.observe(viewLifecycleOwner, Observer {
            classDetailBinding.toolbarBinding.appToolbar.title = it
        })

        // Check-in errors: outside-window and service failures get fixed messages, and everything
        // else goes through showError, which picks a network, service or generic dialog.
        viewModel.signInHandler.error.observe(viewLifecycleOwner, Observer { error ->
            when (error) {
                is OutsideSignInWindowException -> {
                    showMessageDialog(getString(R.string.check_in_error_outside_window))
                }
                is ServiceException -> {
                    showMessageDialog(getString(R.string.failed_check_in))
                }
                else -> {
                    showError(error)
                }
            }
        })

        // Each add-to-calendar request first asks for WRITE_CALENDAR, with a rationale naming the
        // app. The outcome arrives through the PermissionObserver attached below.
        viewModel.calendarSync.addToCalendarRequests.observe(viewLifecycleOwner) {
            GateKeeper.requestPermission(
                this@ClassDetailFragment,
                Manifest.permission.WRITE_CALENDAR to getString(
                    R.string.permissions_request_calendar,
                    getString(R.string.app_name)
                ),
            )
        }

        // PermissionObserver ignores results for any permission outside these two.
        val calendarPermissions = arrayOf(
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
        )
        // register, attach and the permissionResults lookup all use the class's simple name as the
        // tag, so they must stay identical.
        activity?.let {
            GateKeeper.register(it, ClassDetailFragment::class.java.simpleName, this, this)
        }
        activity?.let {
            val tag = ClassDetailFragment::class.java.simpleName
            GateKeeper.attach(it, tag, this)
            // Observed with the fragment as owner, not the view lifecycle owner; ?. skips
            // observing when GateKeeper holds no entry for the tag.
            GateKeeper.permissionResults()[tag]?.observe(this, PermissionObserver(calendarPermissions, this))
        }

        // The event's own value is ignored: the current bookingState is read as a StaffRole, and
        // the handler returns early when it is null.
        viewModel.sessionTracker.showSubstitute.observe(viewLifecycleOwner, Observer {
            val staff = viewModel.sessionTracker.bookingState.value ?: return@Observer
            // Named and Substitute both open the staff screen with the staff id and the site id as
            // a string; Empty does nothing.
            when (staff) {
                is StaffRole.Named -> {
                    findNavController().navigate(
                        ClassDetailFragmentDirections.actionToStaffActivity(
                            staff.staff.id, navArgs.siteId.toString()
                        )
                    )
                }
                is StaffRole.Substitute -> {
                    findNavController().navigate(
                        ClassDetailFragmentDirections.actionToStaffActivity(
                            staff.staff.id, navArgs.siteId.toString()
                        )
                    )
                }
                is StaffRole.Empty -> {}
            }
        })

        // Maps each navigation event to a single action. Empty starts login. Booking, waitlist and
        // cancel outcomes show feedback and then pop this screen. Events not listed are only
        // logged.
        viewModel.navigationEventsLive.observe(viewLifecycleOwner, Observer { stateChange ->
            when (stateChange) {
                BookingState.Empty -> {
                    launchLogin()
                }
                is BookingState.BookMultiple -> {
                    navigateToBookMultiple(stateChange.classEntity)
                }
                is BookingState.BuyPass -> {
                    launchBuyActivity(stateChange.classEntity)
                }
                is BookingState.OpenFitmetrix -> {
                    launchFitmetrix(stateChange.fitmetrixView)
                }
                // Dismissed, Reset and Retry only open confirmation dialogs; the view model is
                // called only when the user confirms.
                BookingState.Dismissed -> {
                    showCancelBookingDialog()
                }
                BookingState.Reset -> {
                    showLateCancelDialog()
                }
                BookingState.Retry -> {
                    showLeaveWaitlistDialog()
                }
                is BookingState.BookingSuccess -> {
                    // The success dialog goes to the activity's fragment manager, so the
                    // popBackStack below does not take it down with this fragment.
                    if (stateChange.showCalendar) {
                        showDialogFragment(
                            SuccessDialogFactory.newInstance(
                                stateChange.classEntity.toBookedClassDialogArgument()
                            ), "success dialog tag"
                        )
                    } else {
                        showSnackbar(getString(R.string.booking_success, stateChange.classEntity.name))
                    }
                    findNavController().popBackStack()
                }
                is BookingState.RequestWaitlistSuccess -> {
                    showSnackbar(getString(R.string.booking_you_are_on_waitlist, stateChange.classEntity.name))
                    findNavController().popBackStack()
                }
                BookingState.Error -> {
                    showSnackbar(getString(R.string.booking_cancel_success))
                    findNavController().popBackStack()
                }
                BookingState.Cancelled -> {
                    showSnackbar(getString(R.string.booking_you_have_left_waitlist))
                    findNavController().popBackStack()
                }
                else -> {
                    Timber.d("Nothing to do here.")
                }
            }
        })

        // Missing required fields take priority, and billing info is checked only when they are
        // present, so each emission opens at most one dialog.
        viewModel.missingRequiredInfoData.observe(
            viewLifecycleOwner,
            Observer {
                if (!it.hasRequiredFields) {
                    showProfileUpdateDialog()
                } else if (!it.hasBillingInfo) {
                    showBillingInfoDialog()
                }
            })

        // Each listed CancelState opens a message dialog, CannotCancel with the phone number to
        // dial; all other states are ignored.
        viewModel.screenState.observe(
            viewLifecycleOwner,
            Observer { state ->
                when (state) {
                    CancelState.CancelStarted -> {
                        showAddClientFailedDialog()
                    }
                    CancelState.CancelDone -> {
                        showAddClientFailed()
                    }
                    CancelState.CancelRetry -> {
                        showCancelError()
                    }
                    is CancelState.CannotCancel -> {
                        showCannotCancelDialog(state.phoneNumber)
                    }
                    else -> {}
                }
            },
        )

        // A true refresh event reloads the class with the navigation arguments; false is ignored.
        viewModel.messageState.refreshEvents.observe(viewLifecycleOwner, Observer { refresh ->
            if (refresh) {
                viewModel.loadClass(
                    classInstanceId = navArgs.classInstanceId,
                    siteId = navArgs.siteId,
                    isForCommitment = navArgs.isEnrollment,
                )
            }
        })

    }

    /**
     * The resultListenerKey links the dialog's answer to the billing listener in
     * registerResultListeners, which navigates to the card-update destination.
     */
    private fun showBillingInfoDialog() {
        findNavController().navigate(
            ClassDetailFragmentDirections.actionToBrandedInfoDialog(
                titleString = getString(R.string.profile_missing_billing_info_title),
                messageString = getString(R.string.profile_missing_billing_info),
                positiveButtonLabel = getString(R.string.profile_missing_billing_info_button),
                negativeButtonLabel = getString(R.string.not_now),
                resultListenerKey = "book.info.dialog.update.billing.info",
            )
        )
    }

    /**
     * Its key routes the dialog's answer to the listener that starts EditProfileActivity.
     */
    private fun showProfileUpdateDialog() {
        findNavController().navigate(
            ClassDetailFragmentDirections.actionToBrandedInfoDialog(
                titleString = getString(R.string.profile_missing_required_fields_title),
                messageString = getString(R.string.profile_missing_required_fields),
                positiveButtonLabel = getString(R.string.profile_missing_required_fields_button),
                negativeButtonLabel = getString(R.string.not_now),
                resultListenerKey = "book.info.dialog.update.profile",
            )
        )
    }

    /**
     * Builds Koin's ViewModelOwner from the fragment, used as both store owner and state-registry
     * owner, so the view model is scoped to this fragment.
     */
    class ScopeOwner(private val fragment: Fragment) : () -> ViewModelOwner {
        override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
    }

    /**
     * A function object handed to lazy; invoking it resolves ClassDetailViewModel2 through Koin
     * with the given qualifier, state, owner and parameters.
     */
    class ViewModelCreator(private val fragment: Fragment, private val qualifier: Qualifier?, private val state: Function0<Bundle>?, private val owner: Function0<ViewModelOwner>, private val parameters: Function0<DefinitionParameters>?) : () -> ClassDetailViewModel2 {
        override fun invoke(): ClassDetailViewModel2 = fragment.getViewModel(qualifier, state, owner, ClassDetailViewModel2::class, parameters)
    }

    /**
     * Generic only to fit Observer; each value is cast to PermissionResult, so a value of any
     * other type throws ClassCastException.
     */
    class PermissionObserver<T>(private val permissions: Array<String>, private val fragment: ClassDetailFragment) : Observer<T> {
        override fun onChanged(t: T) {
            val permissionEvent = t as PermissionResult
            if (permissions.contains(permissionEvent.permission)) {
                // A denial of either permission only updates the view model's pending flag through
                // requestCalendarPermission; no new prompt is shown.
                when (val status = permissionEvent.status) {
                    is PermissionStatus.Granted -> {
                        // Write access alone is not enough; read access is requested next.
                        if (status.permission == Manifest.permission.WRITE_CALENDAR) {
                            // The read grant comes back through this same observer and takes the
                            // else branch, which fetches the calendars: exactly one is used
                            // directly, and zero or several open the picker, which is empty when
                            // there are none.
                            GateKeeper.requestPermission(fragment, Manifest.permission.READ_CALENDAR to fragment.getString(R.string.permissions_request_calendar, fragment.getString(R.string.app_name)))
                        } else { fragment.viewModel.calendarSync.getCalendars {  if (it.size != 1) fragment.showSessionPicker(it) else fragment.addToCalendar(it.first().calendarId) } }
                    }
                    is PermissionStatus.Denied -> { fragment.requestCalendarPermission() }
                }
            }
        }
    }
}
