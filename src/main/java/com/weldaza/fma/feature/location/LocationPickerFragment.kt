/*
 * Lets the user pick a gym through linked country, state and studio spinners, or picks it
 * automatically when only one gym exists, then runs a chained setup before opening bottom
 * navigation. Saving a gym resets preferences, stores the gym id, shows a progress dialog and asks
 * LocationInfoLoader for that gym's info. Its listener callbacks steer the rest: the engage result
 * starts ClientLoginTask validation, each handled validation outcome leads to loadAll, and the MBO
 * result navigates on. Both helpers are created in onViewCreated, which must run before onPause,
 * and every failure ends in a single tagged error dialog.
 */
package com.weldaza.fma.feature.location

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.booking.ClientLoginTask
import com.weldaza.fma.booking.LocationInfoLoader
import com.weldaza.fma.binding.LocationPickerBinding
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.core.data.remote.model.Gym
import com.weldaza.fma.feature.navigation.NavigationViewModel
import com.weldaza.fma.feature.navigation.account.AccountValidationListener
import com.weldaza.fma.feature.profile.presentation.ErrorDialogFragment
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialogFragment
import com.weldaza.fma.model.Client
import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException
import com.weldaza.fma.util.ActivityIntents
import com.weldaza.fma.util.FcmRegistrationHelper
import com.weldaza.fma.views.fragments.BaseFragment
import com.weldaza.fma.views.widgets.SelectionItem
import com.weldaza.fma.views.widgets.SelectionItemMapper
import com.weldaza.willowlondon.R
import com.galrelor.domain.EngageUser
import com.galrelor.domain.Token
import com.galrelor.domain.User
import app.api.service.ApiClient
import app.session.UserSession
import org.koin.androidx.viewmodel.ext.android.viewModel

@Keep
class LocationPickerFragment : BaseFragment(), AccountValidationListener, LocationInfoLoader.LocationInfoListener {

    companion object {
        /**
         * Tag under which the error dialog is added to childFragmentManager; showError looks it up
         * so only one error dialog is shown at a time.
         */
        private const val ERROR_DIALOG = "LocationPickerFragment.ErrorDialog"
    }

    private val viewModel: NavigationViewModel by viewModel()

    private lateinit var binding: LocationPickerBinding
    private lateinit var credentialsManager: AppPreferences
    private lateinit var locationInfoDomain: LocationInfoLoader
    private lateinit var validateDomain: ClientLoginTask

    /**
     * Null until the studio spinner yields a Gym or the single-gym shortcut sets it; the save
     * button ignores clicks while it is null.
     */
    private var selectedGymId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the root is returned here; the binding field is assigned later in onViewCreated by
        // binding this same view.
        return LocationPickerBinding.inflate(inflater).root
    }

    override fun onPause() {
        super.onPause()

        // Relies on onViewCreated having already created locationInfoDomain, so no loader callback
        // or progress dialog outlives the paused screen.
        locationInfoDomain.cancel()
        dialogHelper.dismissProgressDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LocationPickerBinding.bind(view)

        credentialsManager = AppPreferences.getInstance(view.context)
        val gyms = credentialsManager.gyms
        with(binding) {
            // Stays disabled until the studio spinner reports a selection.
            saveLocationButton.isEnabled = false
            saveLocationButton.setOnClickListener {
                val gymId = selectedGymId
                if (gymId != null) {
                    onSaveGymSelected(gymId)
                }
            }
            // Each spinner is linked to the next one: country to state, state to studio.
            countrySpinner.nextSmartSpinner = stateSpinner
            countrySpinner.setVisibleOnlyWithMultipleItems(true)
            countrySpinner.setHint(R.string.spinner_country_hint)
            countrySpinner.setSelectionItems(SelectionItemMapper.fromGyms(gyms))
            stateSpinner.nextSmartSpinner = studioSpinner
            stateSpinner.setVisibleOnlyWithMultipleItems(true)
            stateSpinner.setHint(R.string.spinner_state_hint)
            studioSpinner.setHint(R.string.spinner_studio_hint)
            studioSpinner.setOnItemSelectedListener(createOnGymItemSelectedListener())
        }

        locationInfoDomain = LocationInfoLoader(
                credentialsManager,
                Handler(Looper.getMainLooper()),
                this
        ).apply { restoreState(savedInstanceState) }

        // This fragment is passed for both listener parameters, since it implements both listener
        // interfaces.
        validateDomain = ClientLoginTask(
                credentialsManager,
                this,
                this
        ).apply { restoreState(savedInstanceState) }

        // skip if only 1 gym
        if (gyms.size == 1) {
            // With exactly one gym, its id is saved at once without waiting for a click. With zero
            // gyms, nothing is saved and the button stays disabled.
            val gymId = gyms[0].id
            onSaveGymSelected(gymId)
            selectedGymId = gymId
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun createOnGymItemSelectedListener(): AdapterView.OnItemSelectedListener {
        return object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The button is enabled first and disabled again below when the row holds no Gym.
                binding.saveLocationButton.isEnabled = true
                // Assumes every adapter row is a SelectionItem; a value that is not a Gym is
                // treated the same as no selection.
                val selectionItem = parent.getItemAtPosition(position) as SelectionItem
                val gym = selectionItem.value as? Gym
                if (gym != null) {
                    selectedGymId = gym.id
                } else {
                    onNothingSelected(parent)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                binding.saveLocationButton.isEnabled = false
            }
        }
    }

    private fun goNextStep() {
        dialogHelper.dismissProgressDialog()
        // If the fragment is already detached, the progress dialog is dismissed but no navigation
        // happens.
        activity?.let {
            ActivityIntents.startBottomNavigation(it, null)
        }
    }

    private fun onSaveGymSelected(gymId: String) {
        // The clear must come before the assignment, or it would erase the gym id just stored.
        credentialsManager.clearAll()
        credentialsManager.gymId = gymId

        val user = UserSession.getUser()
        // An empty id is passed when no user is in the session.
        val userId: String = user?.id?.toString() ?: ""
        FcmRegistrationHelper.registerDevice(activity, userId, false)

        dialogHelper.showProgressDialog()

        with(viewModel) {
            onGymSelected()
        }

        // The result comes back through the LocationInfoListener callbacks below, on the
        // main-looper Handler given to the loader.
        locationInfoDomain.requestInfo(gymId)
    }

    private fun onServerRequestError(ex: Exception) {
        dialogHelper.dismissProgressDialog()
        showError(ex)
    }

    private fun showError(ex: Exception) {
        // An error dialog that is already showing absorbs later errors, so repeated failures don't
        // stack dialogs.
        val fragment = childFragmentManager.findFragmentByTag(ERROR_DIALOG)
        if (fragment is DialogFragment) {
            return
        } else if (ex is NetworkUnavailableException || ex is VolleyError) {
            showError(NetworkErrorDialogFragment())
        } else {
            showError(ErrorDialogFragment())
        }
    }

    private fun showError(dialog: DialogFragment) {
        dialog.show(childFragmentManager, ERROR_DIALOG)
    }

    override fun locationInfoRequestFinishedWithErrors(exception: Exception) {
        onServerRequestError(exception)
    }

    override fun locationEngageInfoRequestFinished(credentialsManager: AppPreferences) {
        // The engage branch goes on to account validation; its results return through the
        // validation callbacks further down.
        validateDomain.connect()
    }

    override fun locationMBOInfoRequestFinished(credentialManager: AppPreferences) {
        // The MBO branch ends the chain and leaves the screen.
        goNextStep()
    }

    override fun prepareForConversion(username: String, password: String, model: EngageUser) {
        locationInfoDomain.loadAll()
    }

    override fun validationConnectFinished(user: User?, exception: Exception?) {
        if (exception != null) {
            // If validation fails, the flow falls back to an anonymous session: it clears the
            // user, stores the new token, then loads everything. A failure to get the token shows
            // the error dialog.
            ApiClient.getInstance().tokenService.requestAnonymousToken(
                Response.Listener<Token> { token ->
                    UserSession.setUser(null)
                    UserSession.setAccessToken(token)
                    locationInfoDomain.loadAll()
                },
                Response.ErrorListener { error -> onServerRequestError(error) })
        } else {
            // Without an exception, validation succeeded and loading goes ahead with the current
            // session.
            locationInfoDomain.loadAll()
        }
    }

    override fun validationSubscriberFinished(mboClient: Client?, exception: Exception?) {
        locationInfoDomain.loadAll()
    }

    override fun validationAnonymous() {
        // Same anonymous-token path as a failed connect: it clears the user and stores the token
        // before loadAll, so later requests use the new token.
        ApiClient.getInstance().tokenService.requestAnonymousToken(
            Response.Listener<Token> { token ->
                UserSession.setUser(null)
                UserSession.setAccessToken(token)
                locationInfoDomain.loadAll()
            },
            Response.ErrorListener { error -> onServerRequestError(error) })
    }

    /**
     * This callback and the remaining ones take no action, so the setup chain does not move
     * forward from any of them.
     */
    override fun validationEmailDoesntExist(username: String, password: String) {
        // ignore
    }

    override fun validationWillStart() {
        // ignore
    }

    override fun validationAccountAlreadyExists(email: String?) {
        // ignore
    }

    override fun weakPasswordDetected(username: String, password: String, model: EngageUser) {
        // ignore
    }

    override fun validationUsernameChangeRequest(user: User, password: String) {
        // ignore
    }
}
