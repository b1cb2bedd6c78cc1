/*
 * Runs the launch screen's start-up chain and then sends the user to the next screen. onResume
 * starts the chain each time: a Play Services check, then a one-time notification prompt, then
 * checkUserStatus, then fetchInitData and handleInitResponse. From there loadLocationInfo hands
 * off to LocationInfoLoader and ClientLoginTask, which call back through the listener overrides
 * below. The chain ends in routeToNextScreen, which plays the watermark slide-out and only then
 * starts the next activity. onPause cancels every pending request and loader, so each resume runs
 * the chain again from the start.
 */
package com.weldaza.fma.feature.splash

import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import app.session.UserSession
import app.api.service.ApiClient
import com.android.volley.Response
import com.weldaza.fma.Application
import com.weldaza.fma.binding.ActivitySplashPageBinding
import com.weldaza.fma.booking.ClientLoginTask
import com.weldaza.fma.booking.LocationInfoLoader
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.core.data.remote.model.CheckUser
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.navigation.account.AccountValidationListener
import com.weldaza.fma.geofence.GeofenceRegistrationReceiver
import com.weldaza.fma.model.Client
import com.weldaza.fma.model.InitResponse
import com.weldaza.fma.model.Visit
import com.weldaza.fma.model.WapGlobalSettings
import com.weldaza.fma.model.views.ReviewEvent
import com.weldaza.fma.network.requests.InitRequest
import com.weldaza.fma.network.requests.ObjectRequest
import com.weldaza.fma.util.ActivityIntents
import com.weldaza.fma.util.Analytics
import com.weldaza.fma.util.CalendarPermissions
import com.weldaza.fma.util.DialogHelper
import com.weldaza.fma.util.FcmRegistrationHelper
import com.weldaza.fma.util.LocationPermissions
import com.weldaza.willowlondon.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.galrelor.android.util.JsonUtils
import com.galrelor.android.util.TaskCallback
import com.galrelor.domain.EngageUser
import com.galrelor.domain.Token
import com.galrelor.domain.User
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import timber.log.Timber

/**
 * [SplashActivity] can receive these extras:
 *  - [SplashActivity.pushMessage] can be null or contain the "com.weldaza.fma.messaging.EXTRA_MESSAGE" string extra
 *  - [SplashActivity.checkInVisit] can be null or contain the "AlarmReceiver.EXTRA_VISIT_CHECK_IN" parcelable extra
 *  - [SplashActivity.startAction] from the "StartAction" string extra, e.g. "visitReview"
 *  - [SplashActivity.reviewEvent] can be null or parsed from the "ReviewEvent" JSON string extra when the start action is "visitReview"
 */
class SplashActivity : BmaAppCompatActivity(), AccountValidationListener,
    LocationInfoLoader.LocationInfoListener {

    /**
     * Koin-provided view model that supplies the owner id, parses the launch extras and builds
     * review deep links.
     */
    private val dependencies: SplashViewModel by viewModel()

    /**
     * Account validation step; its results come back through the AccountValidationListener
     * overrides.
     */
    private lateinit var validateClientDomain: ClientLoginTask
    /**
     * Loads location info for the chosen gym and reports back through the LocationInfoListener
     * overrides.
     */
    private lateinit var locationInfoDomain: LocationInfoLoader
    private lateinit var dialogHelper: DialogHelper
    private lateinit var credentialsManager: AppPreferences
    private lateinit var viewBinding: ActivitySplashPageBinding

    /**
     * Both requests are kept so onPause can cancel them if the screen leaves before they answer.
     */
    private var checkUserRequest: ObjectRequest? = null
    private var initRequest: InitRequest? = null

    // toggled each time the watermark animation starts
    private var watermarkHidden: Boolean = false
    /**
     * For routing, only whether this is null matters; the message text is not forwarded.
     */
    private var pushMessage: String? = null
    private var checkInVisit: Visit? = null
    private var reviewEvent: ReviewEvent? = null
    private var startAction: String? = null

    /**
     * Returns true only when Play Services reports SUCCESS. Otherwise it shows a resolvable or
     * unsupported message, and closing that dialog resumes the chain.
     */
    private fun checkPlayServices(): Boolean {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(this)

        return if (resultCode != ConnectionResult.SUCCESS) {
            when (apiAvailability.isUserResolvableError(resultCode)) {
                true -> showPlayServicesDialog(R.string.gcm_disabled_notifications)
                else -> showPlayServicesDialog(R.string.gcm_unsupported_notifications)
            }
            false
        } else {
            true
        }
    }

    /**
     * Shared listener for dead-end dialogs: any button closes the splash screen.
     */
    private fun createFinishListener(): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ -> finish() }
    }

    private fun fetchInitData() {
        val ownerId = dependencies.getOwnerId()

        // Both outcomes clear the cached location info before they go on. Success moves on to gym
        // selection and failure shows the retry dialog.
        initRequest = InitRequest(
            ownerId.toString(),
            Response.Listener { response ->
                credentialsManager.locationInfo = null
                handleInitResponse(response)
            },
            Response.ErrorListener { e ->
                credentialsManager.locationInfo = null
                showErrorDialog(e)
            }
        ).also {
            it.enqueue()
        }
    }

    /**
     * Checks the user status; a deprecated or obsolete app version asks the user
     * to update through the Play Store.
     */
    private fun checkUserStatus() {
        val ownerId = dependencies.getOwnerId()

        // Sends the owner id, a fixed API version string and the app version code. The response
        // decides whether start-up may continue.
        checkUserRequest = ObjectRequest(
            ownerId.toString(),
            "v5.1.1",
            Application.versionCode,
            Response.Listener<CheckUser> { result ->
                result.settings?.let { credentialsManager.globalSettings = it }
                    ?: WapGlobalSettings.DEFAULT.let { credentialsManager.globalSettings = it }

                when {
                    // Branch order matters: a disabled account wins over deprecated, and
                    // deprecated wins over obsolete. A disabled account is passed on as a
                    // synthetic InitResponse, which lands in handleInitResponse's fallback no-gyms
                    // dialog.
                    !result.enabled -> InitResponse().let {
                        it.status = InitResponse.Status.API_USER_DISABLED
                        credentialsManager.locationInfo = null
                        handleInitResponse(it)
                    }
                    result.isDeprecated -> checkLocationServices() //show a deprecation alert first
                    result.isObsolete -> showUpdateRequiredDialog() //require an update
                    else -> fetchInitData() //app can continue with the workflow
                }
            },
            Response.ErrorListener { e ->
                credentialsManager.locationInfo = null
                showErrorDialog(e)
            }
        )
            .also {
                it.enqueue()
            }
    }

    private fun routeToNextScreen() {
        // Geofences are re-registered only when location permission is already granted.
        if (CalendarPermissions.hasLocationPermission(this)) {
            // register again for geofence changes
            Intent(this, GeofenceRegistrationReceiver::class.java).also { broadcastIntent ->
                broadcastIntent.action = GeofenceRegistrationReceiver.ACTION_REGISTER
                sendBroadcast(broadcastIntent)
            }
        }

        // Navigation waits for the watermark animation to finish.
        animateWatermarkThen {
            when (credentialsManager.gymId) {
                // A null gym id and "-1" both mean no gym is chosen, so location setup starts
                // before any of the launch extras are looked at.
                null, "-1" -> ActivityIntents.startInitLocation(this)
                else -> when {
                    // The extras are checked in priority order: push message, then alarm check-in
                    // visit, then review deep link, then the plain home screen.
                    pushMessage != null -> {
                        ActivityIntents.startBottomNavigation(this, null)
                    }
                    checkInVisit != null -> {
                        Bundle().let {
                            it.putParcelable("AlarmReceiver.EXTRA_VISIT_CHECK_IN", checkInVisit)
                            ActivityIntents.startBottomNavigation(application, it)
                        }
                    }
                    "visitReview" == startAction
                            && UserSession.getUser() != null
                            && UserSession.getUser()?.id == reviewEvent?.userId
                            && Application.instance.credentialsManager.masterLocationId == reviewEvent?.masterLocationId -> {
                        reviewEvent?.let {
                            val uri =  dependencies.getDeepLink(it.eventId)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            // Opens the deep link in a new task and clears activities above it.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            TaskStackBuilder.create(applicationContext)
                                .addNextIntent(intent)
                                .startActivities()
                        }
                    }
                    else -> ActivityIntents.startBottomNavigation(application, null)
                }
            }
        }
    }

    private fun openPlayStore() {
        val packageName = Application.PACKAGE_NAME
        val uri = Uri.parse(String.format(Locale.US, "market://details?id=%1\$s", packageName))
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)

        if (goToMarket.resolveActivity(packageManager) != null) {
            startActivity(goToMarket)
        } else {
            Timber.d("No Intent available to handle action")
            finish()
        }
    }

    /**
     * Shows the retry dialog with the finish listener, so pressing its button closes the activity.
     */
    private fun showErrorDialog(exception: Exception) {
        dialogHelper.showRetryDialog(createFinishListener())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Analytics is set up first, so later steps in the chain can track events.
        Analytics.initialize(this, dependencies.getOwnerId())

        viewBinding = ActivitySplashPageBinding.inflate(LayoutInflater.from(this)) // R.layout.activity_splash_page
        setContentView(viewBinding.root)

        credentialsManager = AppPreferences
            .getInstance(this)
        // Tints the watermark with the theme colour by multiplying it over the image.
        viewBinding.watermark
            .setColorFilter(
                ContextCompat.getColor(this, R.color.watermarkColor),
                PorterDuff.Mode.MULTIPLY
            )

        dialogHelper = DialogHelper(this)

        // With no extras, all routing fields stay null and routing falls through to the default
        // home screen.
        intent.extras?.let {
            dependencies.processArgs(it)
            pushMessage = it.getString("com.weldaza.fma.messaging.EXTRA_MESSAGE")
            checkInVisit = it.getParcelable("AlarmReceiver.EXTRA_VISIT_CHECK_IN")
            startAction = it.getString("StartAction")

            if ("visitReview" == startAction) {
                // The review JSON is parsed only for the "visitReview" action; otherwise
                // reviewEvent stays null and that routing branch cannot match.
                reviewEvent = JsonUtils.fromJson(
                    it.getString("ReviewEvent"),
                    ReviewEvent::class.java
                )
            }
        }

        // Both helpers restore their own state from savedInstanceState, which is null on a fresh
        // launch.
        validateClientDomain = ClientLoginTask(credentialsManager, this, this).apply {
            restoreState(savedInstanceState)
        }

        locationInfoDomain = LocationInfoLoader(
            credentialsManager,
            Handler(Looper.getMainLooper()),
            this
        ).apply { restoreState(savedInstanceState) }
    }

    override fun onPause() {
        super.onPause()

        // Cancelling here stops callbacks from arriving after the screen is paused. onResume then
        // starts the whole chain again.
        checkUserRequest?.cancel()
        initRequest?.cancel()
        validateClientDomain.cancel()
        locationInfoDomain.cancel()
        // Removes the logout hook that onResume installs, so it stays active only while the screen
        // is in the foreground.
        UserSession.setLogoutCallback(null)
    }

    override fun onResume() {
        super.onResume()

        pushMessage?.let {
            Analytics
                .getInstance()
                .trackEvent("LaunchedFromNotification")
        }

        // While the screen is visible, a logout clears the stored client.
        UserSession.setLogoutCallback(TaskCallback<Any> { credentialsManager.client = null })
        checkNotificationPermission()
    }

    override fun locationEngageInfoRequestFinished(credentialsManager: AppPreferences) {
        // Continues with login only when the location's settings enable Android. Anything else,
        // including missing info, clears the gym and routes on, which leads to location setup.
        if (credentialsManager.locationInfo?.settings?.androidEnabled == true) {
            validateClientDomain.retryOrLogin()
        } else { // mobile login is disabled for this gym, so clear the selected gym
            credentialsManager.gymId = null
            routeToNextScreen()
        }
    }

    override fun locationInfoRequestFinishedWithErrors(exception: Exception) {
        // A failed location load wipes stored preferences and the gym choice before the retry
        // dialog closes the screen.
        credentialsManager.clearAll()
        credentialsManager.gymId = null
        showErrorDialog(exception)
    }

    /**
     * The final location callback; it goes straight to navigation.
     */
    override fun locationMBOInfoRequestFinished(credentialsManager: AppPreferences) {
        routeToNextScreen()
    }

    private fun checkNotificationPermission() {
        // Check device for Play Services APK. If check succeeds, proceed with
        //  GCM registration.
        if (checkPlayServices()) {
            val userId = UserSession.getUser()?.id?.toString().orEmpty()
            // The "asked once" flag lives in the app's private FMAPref file; when the key is
            // missing it reads as false, so the prompt shows on the first run.
            val sharedPreferences = getSharedPreferences(PREFERENCE_CHANNEL, MODE_PRIVATE)
            if (!sharedPreferences.getBoolean(FIRST_TIME_NOTIFICATION_PERMISSION, false)) {
                val clickListener = DialogInterface.OnClickListener { _, which ->

                    sharedPreferences.edit()
                        .putBoolean(FIRST_TIME_NOTIFICATION_PERMISSION, true)
                        .apply()

                    // Only the positive button counts as consent; any other button unregisters
                    // from the server.
                    val notificationAllowed = when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            Analytics
                                .getInstance()
                                .trackEvent("PushNotificationAccepted")
                            FcmRegistrationHelper.registerDevice(
                                this,
                                userId,
                                true
                            )
                            true
                        }
                        else -> {
                            Analytics
                                .getInstance()
                                .trackEvent("PushNotificationDenied")
                            FcmRegistrationHelper.unregisterFromServer(this@SplashActivity)
                            false
                        }
                    }
                    // The user's choice is stored in the default preferences under the
                    // notification preference key.
                    PreferenceManager.getDefaultSharedPreferences(this@SplashActivity)
                        .edit().putBoolean(
                            getString(R.string.preference_key_notification),
                            notificationAllowed
                        ).apply()
                    // The chain resumes only after the user answers.
                    checkUserStatus()
                }

                dialogHelper.showNotificationPermissionDialog(clickListener)
            } else {
                // On later launches the device is registered again without a prompt, and the chain
                // goes on at once.
                FcmRegistrationHelper.registerDevice(this, userId, false)
                checkUserStatus()
            }
        }
    }

    private fun loadLocationInfo() {
        // Uses the same null/"-1" check as routeToNextScreen. With no valid gym it goes straight
        // to routing; with a valid gym it asks the loader for that gym's info.
        val gymId = credentialsManager.gymId
        when (gymId) {
            null, "-1" -> routeToNextScreen()
            else -> locationInfoDomain.requestInfo(gymId)
        }
    }

    private fun checkLocationServices() {
        // If location services are off, the update dialog is skipped. If they are on, the dialog
        // offers the Play Store or continuing with start-up.
        if (!LocationPermissions.isLocationEnabled(this)) {
            fetchInitData()
        } else {
            dialogHelper.showUpdateAvailableDialog(DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        dialog.dismiss()
                        openPlayStore()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        dialog.dismiss()
                        fetchInitData()
                    }
                }
            })
        }
    }

    private fun showUpdateRequiredDialog() {
        // Only the positive button does anything, so the user cannot skip an update that the check
        // requires.
        dialogHelper.showPlayStoreDialog(DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                dialog.dismiss()
                openPlayStore()
            }
        })
    }

    private fun showPlayServicesDialog(message: Int) {
        // The helper also gets a "don't show again" preference key. On dismissal, start-up
        // continues even though Play Services are not available.
        dialogHelper.showDismissibleDialog(
            R.string.sorry,
            message,
            "SplashActivity.DONT_SHOW_AGAIN_PREF",
            DialogInterface.OnDismissListener {
                // Continue even if Google Play Services didn't resolve.
                checkUserStatus()
            }
        )
    }

    private fun handleInitResponse(initResponse: InitResponse) {
        // The gym list is stored before branching, whatever the status.
        AppPreferences.getInstance(this).setGyms(initResponse.gyms)

        when (initResponse.status) {
            // There is more than one gym.
            InitResponse.Status.HAS_MANY_GYMS -> loadLocationInfo()

            // There is only one gym so select it and move on.
            InitResponse.Status.HAS_EXACTLY_A_GYM -> {
                // With exactly one gym it is selected automatically, using the first list entry.
                credentialsManager.gymId = initResponse.gyms[0].id
                loadLocationInfo()
            }

            InitResponse.Status.NO_GYMS_AVAILABLE ->
                dialogHelper.showNoGymsDialog(createFinishListener())

            else ->
                dialogHelper.showNoGymsDialog(createFinishListener())
        }
    }

    private fun animateWatermarkThen(afterAnimation: () -> Unit) {
        slideOutView(
            viewBinding.watermark,
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Flips at each start: from the initial false, the first run makes it true, so
                    // the end callback hides the watermark.
                    watermarkHidden = !watermarkHidden
                }

                override fun onAnimationEnd(animation: Animation) {
                    viewBinding.watermark.visibility =
                            if (watermarkHidden) View.GONE else View.VISIBLE
                    // The callback runs only after the visibility is set, so the next screen
                    // starts after the slide-out.
                    afterAnimation()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            }
        )
    }

    private fun slideOutView(view: View, animationListener: Animation.AnimationListener) {
        val res = resources
        // Slides the view straight down by twice its height. For example, a watermark 120 px tall
        // moves 240 px over the system medium animation time, and the movement slows near the end.
        TranslateAnimation(0f, 0f, 0f, (2 * view.height).toFloat()).apply {
            interpolator = DecelerateInterpolator()
            duration = res.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            setAnimationListener(animationListener)
        }.also { animation ->
            view.startAnimation(animation)
        }
    }

    /* AccountValidationListener overrides */

    override fun prepareForConversion(username: String, password: String, model: EngageUser) {
        // The supplied credentials are ignored; the flow falls back to anonymous access.
        validationAnonymous()
    }

    override fun validationAccountAlreadyExists(email: String?) {
        // Without an email a message dialog appears, and closing it continues anonymously. With an
        // email an account dialog appears instead, and any button continues anonymously.
        if (email == null) {
            dialogHelper.showMessageDialog(
                R.string.dialog_account_already_exists_username_title,
                R.string.dialog_account_already_exists_username_message,
                DialogInterface.OnDismissListener {
                    validationAnonymous()
                }
            )
        } else {
            DialogHelper.showAccountDialog(
                this,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        validationAnonymous()
                    }
                }
            )
        }
    }

    override fun validationAnonymous() {
        // Swaps in an anonymous session by clearing the user and storing the new token, then
        // resumes location loading. A token failure ends in the retry dialog.
        ApiClient.getInstance().tokenService.requestAnonymousToken(
            Response.Listener<Token> { token ->
                UserSession.setUser(null)
                UserSession.setAccessToken(token)
                locationInfoDomain.loadAll()
            },
            Response.ErrorListener { e -> showErrorDialog(e) }
        )
    }

    override fun validationConnectFinished(user: User?, exception: Exception?) {
        // A connection error falls back to the same anonymous-token path as validationAnonymous.
        // On success it moves on to connect().
        if (exception != null) {
            ApiClient.getInstance().tokenService.requestAnonymousToken(
                Response.Listener<Token> { token ->
                    UserSession.setUser(null)
                    UserSession.setAccessToken(token)
                    locationInfoDomain.loadAll()
                },
                Response.ErrorListener { e -> showErrorDialog(e) }
            )
        } else {
            validateClientDomain.connect()
        }
    }

    override fun validationSubscriberFinished(mboClient: Client?, exception: Exception?) {
        // Location loading resumes whether or not subscriber validation failed.
        locationInfoDomain.loadAll()
    }

    override fun validationWillStart() {
        // Do nothing
    }

    companion object {
        // Shared preferences file name
        private const val PREFERENCE_CHANNEL = "FMAPref"
        /**
         * Preference key recording that the notification prompt has already been shown.
         */
        private const val FIRST_TIME_NOTIFICATION_PERMISSION = "SplashActivity.FIRST_TIME_NOTIFICATION_PERMISSION"
    }
}
