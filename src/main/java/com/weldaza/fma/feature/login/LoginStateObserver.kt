/*
 * Applies each global-settings emission to the three provider sign-in buttons on the login screen.
 * On success, each button's visibility follows its hide flag, and its click handler is set to
 * start that provider through LoginFragment.signInWithProvider. On failure, all three buttons are
 * hidden. The fragment registers this observer in onResume.
 */
package com.weldaza.fma.feature.login

import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import com.weldaza.willowlondon.R
import com.weldaza.fma.model2.GlobalSettingsEntity
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.galrelor.connect.utils.OpenIdProvider

/**
 * Shows or hides the social sign-in buttons according to the loaded global settings.
 */
internal class LoginStateObserver(private val fragment: LoginFragment) :
    Observer<ApiResult<GlobalSettingsEntity>> {

    /**
     * A null value, or any state other than Success or Failure, changes nothing.
     */
    override fun onChanged(globalSettingsApiResult: ApiResult<GlobalSettingsEntity>?) {
        if (globalSettingsApiResult is ApiResult.Success) {
            // Buttons are looked up through requireView on every use, so this throws if an
            // emission arrives while the fragment has no view.
            with (globalSettingsApiResult.value) {
                fragment.requireView().requireViewById<Button>(R.id.continueWithAppleButton).visibility =
                    if (hideAppleLogin) View.GONE else View.VISIBLE
                fragment.requireView().requireViewById<Button>(R.id.continueWithFacebookButton).visibility =
                    if (hideFacebookLogin) View.GONE else View.VISIBLE
                fragment.requireView().requireViewById<Button>(R.id.continueWithGoogleButton).visibility =
                    if (hideGoogleLogin) View.GONE else View.VISIBLE

                // Click handlers are set again on every successful emission.
                fragment.requireView().requireViewById<Button>(R.id.continueWithAppleButton).onDebounceClickDo {
                    fragment.signInWithProvider(OpenIdProvider.APPLE)
                }
                fragment.requireView().requireViewById<Button>(R.id.continueWithGoogleButton).onDebounceClickDo {
                    fragment.signInWithProvider(OpenIdProvider.GOOGLE)
                }
                fragment.requireView().requireViewById<Button>(R.id.continueWithFacebookButton).onDebounceClickDo {
                    fragment.signInWithProvider(OpenIdProvider.FACEBOOK)
                }
            }
        } else if (globalSettingsApiResult is ApiResult.Failure) {
            fragment.requireView().requireViewById<Button>(R.id.continueWithAppleButton).visibility = View.GONE
            fragment.requireView().requireViewById<Button>(R.id.continueWithFacebookButton).visibility = View.GONE
            fragment.requireView().requireViewById<Button>(R.id.continueWithGoogleButton).visibility = View.GONE
        }
    }
}
