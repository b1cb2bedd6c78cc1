/*
 * Runs the sign-in screen for both e-mail/password and provider (OpenId) sign-in. For e-mail and
 * password, the typed values go to LoginViewModel, and its loginResult LiveData is routed to
 * onLoginResult. That method either finishes sign-in or turns the failure into field errors, a
 * banner message or navigation to migration. For provider sign-in, OpenIdPresenter is registered
 * in onResume and unregistered in onPause, and it reports back through onMobileAuthCompleted or
 * onMobileAuthError. Both successful paths end in onSuccess, which refreshes the branded token and
 * then registers the client.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.binding.MessageBannerBinding
import com.weldaza.fma.core.data.remote.error.IdentityAuthException
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.fma.feature.login.domain.interactor.model.LoginError
import com.weldaza.fma.feature.login.domain.interactor.model.LoginResult
import com.weldaza.fma.feature.login.presentation.bindMessageText
import com.weldaza.fma.feature.login.presentation.displayCommonError
import com.weldaza.fma.feature.login.presentation.param.MigrationParam
import com.weldaza.fma.feature.login.presentation.showMessage
import com.weldaza.fma.feature.login.validation.ValidationException
import com.weldaza.fma.util.ActivityIntents
import com.weldaza.fma.util.Analytics
import com.weldaza.willowlondon.BuildConfig
import com.weldaza.willowlondon.R
import com.galrelor.connect.utils.OpenIdProvider

/**
 * Implements OpenIdContainer so that the presenter, built with this fragment, can call the
 * fragment back with provider results.
 */
internal class LoginFragment : ConnectFragment(R.layout.fragment_login), OpenIdPresenter.OpenIdContainer {

    /**
     * The view model is resolved lazily through ViewModelCreator on first use, which is the
     * loginResult observe call in onViewCreated. NONE skips locking, so the property must only be
     * touched from one thread.
     */
    private val mViewModel: LoginViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelCreator(this, null, null, ViewModelOwnerProvider(this), null)
    )
    private val mOpenIdPresenter = OpenIdPresenter(this)
    /**
     * True from onResume until onPause, mirroring the presenter's registered state.
     */
    internal var didCallResume = false

    /**
     * Each of these getters looks the view up again on every call, and requireView throws if the
     * fragment has no view at that moment.
     */
    private val emailContainer: TextInputLayout get() = requireView().requireViewById(R.id.emailContainer)
    private val passwordContainer: TextInputLayout get() = requireView().requireViewById(R.id.passwordContainer)
    /**
     * The e-mail is trimmed but the password is taken exactly as typed.
     */
    private val typedEmail: String get() = emailContainer.editText?.text.toString().trim()
    private val typedPassword: String get() = passwordContainer.editText?.text.toString()
    private val messageBanner: MessageBannerBinding get() = MessageBannerBinding.bind(requireView().requireViewById(R.id.loginMessage))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pre-fills the e-mail field when the caller passed a "userEmail" argument.
        arguments?.getString("userEmail")?.let { emailContainer.editText?.setText(it) }
        view.requireViewById<View>(R.id.signInButton).onDebounceClickDo { submitLogin() }
        view.requireViewById<View>(R.id.forgotPasswordLink).onDebounceClickDo {
            startActivity(ActivityIntents.createBrowserIntent(requireContext(), mViewModel.forgotPasswordUri.toString()))
        }
        // Login results arrive here asynchronously, after the view model call made in submitLogin.
        mViewModel.loginResult.observe(viewLifecycleOwner) { result -> onLoginResult(result) }
        val createAccountLink = view.requireViewById<View>(R.id.createAccountLink)
        createAccountLink.onDebounceClickDo { findNavController().navigate(LoginDirections.toEmailSignUp()) }
        mViewModel.createAccountEnabled.observe(viewLifecycleOwner) { createAccountLink.isVisible = it }
    }

    /** Signs in with the typed e-mail and password: the form is checked first, then the studio's sign-in service. */
    private fun submitLogin() {
        // Clears field errors and hides the banner first, so messages from an earlier attempt are
        // not left beside the new one.
        emailContainer.error = null
        passwordContainer.error = null
        messageBanner.showMessage(false)
        setProgressFragVisible(true)
        mViewModel.login(typedEmail, typedPassword)
    }

    private fun onLoginResult(result: ApiResult<LoginResult>) {
        // A result counts as a success only when it is a Success carrying AUTHORIZATION_SUCCESS.
        // Any other success value, and any other result state, matches neither branch, so the
        // progress indicator stays shown.
        if (result is ApiResult.Success && result.value == LoginResult.AUTHORIZATION_SUCCESS) {
            setProgressFragVisible(false)
            onSuccess()
            finishSignIn()
        } else if (result is ApiResult.Failure) {
            setProgressFragVisible(false)
            showLoginError(result.error)
        }
    }

    /** Shows what the form lacks at its fields, or why the sign-in service refused the member in the banner. */
    private fun showLoginError(error: Throwable) {
        // This is null unless the throwable is an IdentityAuthException, so non-identity errors
        // skip the typed branches below and reach displayCommonError.
        val identityError = (error as? IdentityAuthException)?.error
        when {
            error is ValidationException -> {
                // Only the first validation error per field is shown. An empty list gives null,
                // which clears that field's error.
                emailContainer.error = mViewModel.validateUsername(typedEmail).firstOrNull()?.let { getString(it.messageRes) }
                passwordContainer.error = mViewModel.validatePassword(typedPassword).firstOrNull()?.let { getString(it.messageRes) }
            }
            identityError?.type == "account-unverified" -> messageBanner.bindMessageText(
                getString(R.string.login_unverified_header), getString(R.string.login_resend_verification), true
            ) { resendVerificationEmail(typedEmail) }
            // The migration screen reads its MigrationParam from the "param" key. Username falls
            // back to the typed e-mail, and missing names or country code become empty strings.
            identityError?.type == "migration-required" -> findNavController().navigate(
                R.id.action_loginFragment_to_migrationStepOneFragment, bundleOf("param" to with(identityError) {
                    MigrationParam(username ?: typedEmail, firstName.orEmpty(), lastName.orEmpty(), countryCode.orEmpty())
                })
            )
            // Any other identity error type gets the generic failed-login banner.
            identityError != null -> messageBanner.bindMessageText(R.string.login_failed_header, R.string.login_failed_message)
            else -> messageBanner.displayCommonError(error)
        }
    }

    private fun resendVerificationEmail(email: String) {
        // Each resend call observes a new LiveData tied to the view lifecycle. The banner then
        // switches to "verification sent" or to the common error.
        mViewModel.sendVerificationEmail(email).observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                messageBanner.bindMessageText(R.string.login_verification_sent_header, R.string.login_verification_sent_message, false)
            } else if (result is ApiResult.Failure) {
                messageBanner.displayCommonError(result.error)
            }
        }
    }

    private val LoginError.messageRes: Int
        get() = when (this) {
            LoginError.ERROR_USERNAME_PRESENCE -> R.string.login_email_required
            LoginError.ERROR_PASSWORD_PRESENCE -> R.string.login_password_required
        }

    override fun onResume() {
        super.onResume()
        didCallResume = true
        // Registration here is paired with unregister in onPause, so the presenter only delivers
        // callbacks while the fragment is resumed.
        mOpenIdPresenter.register()

        fmaWelcomeTextView?.setTextOrHide(fmaContent.welcomeText)
        loginDivider = requireView().findViewById(R.id.loginDivider)

        // The settings observer receives the fragment so that it can find the provider buttons and
        // call signInWithProvider.
        mViewModel.globalSettings.observe(viewLifecycleOwner, LoginStateObserver(this))
    }

    override fun onPause() {
        super.onPause()
        didCallResume = false
        mOpenIdPresenter.unregister()
    }

    internal fun signInWithProvider(provider: OpenIdProvider) {
        // Provider sign-in always targets BuildConfig.DEFAULT_SITE_ID.
        mOpenIdPresenter.openIdLogin(provider, BuildConfig.DEFAULT_SITE_ID, false)
    }

    fun onOffersPressed() {
        navigator().showOffersScreen()
    }

    override fun onAttachedToWindow() {
        // The window-attach event is only dispatched while the fragment is resumed; attachment at
        // other times is ignored.
        if (isResumed) {
            dispatchWindowAttachEvent()
        }
    }

    /**
     * Called when the background task in [OpenIdPresenter] completes
     */
    override fun onMobileAuthCompleted(response: MindbodyV6AuthResponse?, error: MindbodyError?) {
        callAfterFragmentResume {
            setProgressFragVisible(false)
            // An error takes precedence over the response. A null response with no error still
            // reaches onSuccess, with email null.
            if (error != null) {
                processMindbodyError(error)
            } else {
                val email = response?.authenticatedUser?.user?.email
                // The event label is sign-up when the presenter finished a registration, and login
                // otherwise.
                submitLoginEvent(if (mOpenIdPresenter.didCompleteRegistration()) AppEvent.Labels.EVENT_SIGN_UP else AppEvent.Labels.EVENT_LOGIN, Analytics.MINDBODY_TYPE, email)
                onSuccess()
            }
        }
    }

    /**
     * Sends the login or sign-up event to analytics
     */
    private fun submitLoginEvent(event: String, loginType: String, email: String?) {
        // For the provider login type the user's e-mail fills the last analytics slot; for any
        // other type, loginType itself goes there.
        if (loginType == Analytics.MINDBODY_TYPE) {
            AnalyticsUtil.getInstance(requireContext()).sendAppEvent(Analytics.CATEGORY_SUCCESS_EVENT, event, Analytics.AFTER_SIGNUP, Analytics.MINDBODY_EMAILUSED, email)
        } else {
            AnalyticsUtil.getInstance(requireContext()).sendAppEvent(Analytics.CATEGORY_SUCCESS_EVENT, event, Analytics.AFTER_SIGNUP, Analytics.DEFAULT, loginType)
        }
    }

    /**
     * Called when an error from [OpenIdPresenter] is processed
     */
    override fun onMobileAuthError(error: MindbodyError?) {
        callAfterFragmentResume {
            processMindbodyError(error)
            setProgressFragVisible(false)
        }
    }

    override fun onSuccess() {
        // Refresh the branded token, then register the client
        activity?.let { it ->
            ConnectSessionManager.getInstance(it)?.requireBrandedRefreshTokenUpdate(
                it
            )?.onComplete {
                ConnectSessionManager
                    .getInstance(it)
                    ?.requestRegisterClient(null /* ConnectWorkItem object */)
            }
        }
    }

    /**
     * Process the MindbodyError and display error message
     */
    private fun processMindbodyError(error: MindbodyError?) {
        // If this is a mismatched credentials error on a call to login for a site
        // assigned to the client (not a staff member), associate the account
        val errorCode = if (error?.connectError != null) error.connectError?.status else error?.volleyError?.networkResponse?.statusCode
        // Example: a 401 for site 5 when DEFAULT_SITE_ID is a different id starts a client lookup
        // on the default site. A 401 for the default site itself, or a 500 from any site, shows
        // the toast.
        if (errorCode == 401 && (error?.v6Request?.site?.id != BuildConfig.DEFAULT_SITE_ID)) {
            val listener = { clientId: String?, clientEmail: String? ->
                val fragment =
                    ConfirmPasswordFragment.newInstance(
                        clientId,
                        clientEmail
                    )
                navigator().show(fragment)
            }
            // The listener is stored before getClients is called, so it is already in place when
            // the lookup returns and opens ConfirmPasswordFragment.
            @Suppress("MoveLambdaOutsideParentheses")
            mViewModel.getClientsListener = listener

            mViewModel.getClients(
                BuildConfig.DEFAULT_SITE_ID,
                error?.v6Request?.httpOptions?.authUserId,
                null
            )
        } else {
            showErrorToast()
        }
    }

    /**
     * Shows the connection error toast, or defers it until the fragment is in the foreground.
     */
    private fun showErrorToast() {
        // When the fragment is not in the foreground, only a pending flag is set instead of
        // showing the toast.
        if (!isInForeground) {
            isPendingFailedLoginToast = true
        } else {
            showToast(R.string.fma_unable_to_connect)
        }
    }
}
