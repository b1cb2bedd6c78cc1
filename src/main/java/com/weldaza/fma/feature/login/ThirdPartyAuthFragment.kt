/*
 * Reads the provider and title from its arguments, sets up the toolbar, and observes the view
 * model's state through a StateObserver. That observer is given the binding, this fragment and the
 * provider. The sign-in is started through the view model with the activity's result registry. A
 * state other than IdleState shows the loading icon.
 */
package com.weldaza.fma.feature.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galrelor.connect.utils.OpenIdProvider
import com.weldaza.fma.binding.ThirdPartyAuthBinding
import com.weldaza.fma.feature.login.domain.ThirdPartyAuthState
import com.weldaza.fma.j.a.navigation.setupWithNavControllerTopDestinations
import com.weldaza.willowlondon.R

/**
 * Signs in or up with a third-party provider: AppAuth opens the provider's sign-in in the browser, and the tokens for
 * the code it returns sign the member in. A refusal shows [ThirdPartyAuthErrorDialogFragment].
 */
class ThirdPartyAuthFragment : Fragment(R.layout.fragment_third_party_auth) {

    private val viewModel: ThirdPartyAuthViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelProvider(this, null, null, ViewModelOwnerProvider(this), null)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ThirdPartyAuthBinding.bind(view)
        val provider = requireArguments().getSerializable("openIdProvider") as OpenIdProvider
        binding.appToolbar.appToolbar.setupWithNavControllerTopDestinations(findNavController())
        binding.appToolbar.appToolbar.title = requireArguments().getString("title")
        viewModel.state.observe(viewLifecycleOwner, StateObserver(binding, this, provider))
        // The sign-in starts only on first creation, so recreating the view does not start a
        // second one; the new observer picks up the current state.
        if (savedInstanceState == null) viewModel.logIn(provider, requireActivity().activityResultRegistry)
    }

    internal fun renderState(binding: ThirdPartyAuthBinding, state: ThirdPartyAuthState) {
        // The loading icon shows for every state except IdleState.
        binding.loadingIcon.isVisible = state != ThirdPartyAuthState.IdleState
    }

    /** The member is signed in: back to where they started signing in. */
    internal fun onAuthenticated() {
        // RESULT_OK tells the activity's caller that the member is signed in before the activity
        // finishes.
        activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    internal fun onCancelled() {
        findNavController().popBackStack()
    }

    internal fun onError() {
        // The fragment's own arguments are passed on as the retry arguments, so
        // ThirdPartyAuthErrorContent can read "openIdProvider" and "title" back and start the same
        // sign-in again.
        findNavController().navigate(
            ThirdPartyAuthFragmentDirections.actionThirdPartyAuthFragmentToThirdPartyAuthErrorDialogFragment(
                R.string.third_party_auth_error_title, R.string.third_party_auth_error_message, requireArguments()
            )
        )
    }
}
