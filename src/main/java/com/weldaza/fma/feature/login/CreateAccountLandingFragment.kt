/*
 * Shows the create-account landing screen: a toolbar whose close button finishes the activity,
 * sign-up buttons for email, Apple, Google and Facebook, and an underlined sign-in link. The three
 * provider buttons follow the view model's global settings. On success each button is hidden by
 * its own flag. On failure all three are hidden, and any other result leaves them unchanged. Email
 * and sign-in clicks navigate to their own destinations, while the provider clicks share one
 * helper that opens provider sign-up. Every click goes through the debounced click handler.
 */
package com.weldaza.fma.feature.login

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.weldaza.willowlondon.R.id as ViewIds
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.fma.j.a.navigation.withCloseButton
import com.weldaza.willowlondon.R
import com.google.android.material.appbar.MaterialToolbar
import com.galrelor.connect.utils.OpenIdProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.androidx.viewmodel.ext.android.viewModel

@Instrumented
class CreateAccountLandingFragment :
    Fragment(R.layout.fragment_create_account_landing) {

    /**
     * Koin resolves this lazily on first access, which happens when onViewCreated starts observing
     * globalSettings.
     */
    val viewModel: LocationLoginHandler by viewModel<LocationLoginHandler>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().requireViewById<MaterialToolbar>(ViewIds.toolbar).apply {
            title = getString(R.string.create_account)
            withCloseButton { activity?.finish() }
        }

        // Bound to viewLifecycleOwner, so the observer stops with the view and is registered again
        // for each new view. For example, a Success with hideAppleLogin true and the other two
        // flags false leaves only Google and Facebook visible.
        viewModel.globalSettings.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                requireView().requireViewById<Button>(ViewIds.continueWithAppleButton).apply {
                    visibility =
                        if (result.value.hideAppleLogin) View.GONE else View.VISIBLE
                }
                requireView().requireViewById<Button>(ViewIds.continueWithFacebookButton).apply {
                    visibility =
                        if (result.value.hideFacebookLogin) View.GONE else View.VISIBLE
                }
                requireView().requireViewById<Button>(ViewIds.continueWithGoogleButton).apply {
                    visibility =
                        if (result.value.hideGoogleLogin) View.GONE else View.VISIBLE
                }
            } else if (result is ApiResult.Failure) {
                // Without settings, every provider button is hidden, so only email sign-up and the
                // sign-in link remain.
                requireView().requireViewById<Button>(ViewIds.continueWithAppleButton).visibility =
                    View.GONE
                requireView().requireViewById<Button>(ViewIds.continueWithFacebookButton).visibility =
                    View.GONE
                requireView().requireViewById<Button>(ViewIds.continueWithGoogleButton).visibility =
                    View.GONE
            }
        }

        requireView().requireViewById<Button>(ViewIds.continueWithEmailButton).apply {
            onDebounceClickDo {
                findNavController().navigate(
                    LoginDirections.toEmailSignUp(),
                )
            }
        }

        // Listeners are attached whatever the current visibility, and a GONE button receives no
        // taps.
        requireView().requireViewById<Button>(ViewIds.continueWithAppleButton).apply {
            onDebounceClickDo {
                OpenIdProvider.APPLE.startProviderSignUp()
            }
        }
        requireView().requireViewById<Button>(ViewIds.continueWithGoogleButton).apply {
            onDebounceClickDo {
                OpenIdProvider.GOOGLE.startProviderSignUp()
            }
        }
        requireView().requireViewById<Button>(ViewIds.continueWithFacebookButton).apply {
            onDebounceClickDo {
                OpenIdProvider.FACEBOOK.startProviderSignUp()
            }
        }
        requireView().requireViewById<TextView>(ViewIds.signInLink).apply {
            // OR-ing adds the underline while keeping the paint flags already set.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            onDebounceClickDo {
                findNavController().navigate(
                    LoginDirections.toSignIn(),
                )
            }
        }
    }

    /**
     * As an extension, this is the chosen provider; it is passed on with the create-account title
     * to the provider sign-up destination.
     */
    private fun OpenIdProvider.startProviderSignUp() {
        findNavController().navigate(
            LoginDirections.toProviderSignUp(
                this,
                getString(R.string.create_account),
            ),
        )
    }

    /**
     * These lifecycle overrides only call super and add no behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
