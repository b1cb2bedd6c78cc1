package com.weldaza.fma.feature.login

import com.weldaza.fma.ViewIds
import com.galrelor.connect.utils.OpenIdProvider

internal class LoginFragment : ConnectFragment(FmaLayout.fragmentLogin), OpenIdPresenter.OpenIdContainer {

    private val mViewModel: LoginViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelCreator(this, null, null, ViewModelOwnerProvider(this), null)
    )
    private val mOpenIdPresenter = OpenIdPresenter(this)
    internal var didCallResume = false

    override fun onResume() {
        super.onResume()
        didCallResume = true
        mOpenIdPresenter.register()

        fmaWelcomeTextView?.setTextOrHide(fmaContent.welcomeText)
        loginDivider = requireView().findViewById(ViewIds.loginDivider)

        mViewModel.globalSettingsLiveData.observe(viewLifecycleOwner, LoginStateObserver(this))
    }

    override fun onPause() {
        super.onPause()
        didCallResume = false
        mOpenIdPresenter.unregister()
    }

    internal fun signInWithProvider(provider: OpenIdProvider) {
        mOpenIdPresenter.openIdLogin(provider, BuildConfig.DEFAULT_SITE_ID, false)
    }

    fun onOffersPressed() {
        navigator().showOffersScreen()
    }

    override fun onAttachedToWindow() {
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
            if (error != null) {
                processMindbodyError(error)
            } else {
                val email = response?.authenticatedUser?.user?.email
                submitLoginEvent(if (mOpenIdPresenter.didCompleteRegistration()) AppEvent.Labels.EVENT_SIGN_UP else AppEvent.Labels.EVENT_LOGIN, Analytics.MINDBODY_TYPE, email)
                onSuccess()
            }
        }
    }

    /**
     * Sends the login or sign-up event to analytics
     */
    private fun submitLoginEvent(event: String, loginType: String, email: String?) {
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
        if (errorCode == 401 && (error?.v6Request?.site?.id != BuildConfig.DEFAULT_SITE_ID)) {
            val listener = { clientId: String?, clientEmail: String? ->
                val fragment =
                    ConfirmPasswordFragment.newInstance(
                        clientId,
                        clientEmail
                    )
                navigator().show(fragment)
            }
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
        if (!isInForeground) {
            isPendingFailedLoginToast = true
        } else {
            showToast(R.string.fma_unable_to_connect)
        }
    }
}
