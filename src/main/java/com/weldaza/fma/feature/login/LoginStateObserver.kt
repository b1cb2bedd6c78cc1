package com.weldaza.fma.feature.login

import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import com.weldaza.fma.ViewIds
import com.weldaza.fma.model2.GlobalSettingsEntity
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.galrelor.connect.utils.OpenIdProvider

/**
 * Shows or hides the social sign-in buttons according to the loaded global settings.
 */
internal class LoginStateObserver(private val fragment: LoginFragment) :
    Observer<ApiResult<GlobalSettingsEntity>> {

    override fun onChanged(globalSettingsApiResult: ApiResult<GlobalSettingsEntity>?) {
        if (globalSettingsApiResult is ApiResult.Success) {
            with (globalSettingsApiResult.value) {
                fragment.requireView().findViewById<Button>(ViewIds.continueWithAppleButton).visibility =
                    if (isHideAppleLogin()) View.GONE else View.VISIBLE
                fragment.requireView().findViewById<Button>(ViewIds.continueWithFacebookButton).visibility =
                    if (isHideFacebookLogin()) View.GONE else View.VISIBLE
                fragment.requireView().findViewById<Button>(ViewIds.continueWithGoogleButton).visibility =
                    if (isHideGoogleLogin()) View.GONE else View.VISIBLE

                fragment.requireView().findViewById<Button>(ViewIds.continueWithAppleButton).onDebounceClickDo {
                    fragment.signInWithProvider(OpenIdProvider.APPLE)
                }
                fragment.requireView().findViewById<Button>(ViewIds.continueWithGoogleButton).onDebounceClickDo {
                    fragment.signInWithProvider(OpenIdProvider.GOOGLE)
                }
                fragment.requireView().findViewById<Button>(ViewIds.continueWithFacebookButton).onDebounceClickDo {
                    fragment.signInWithProvider(OpenIdProvider.FACEBOOK)
                }
            }
        } else if (globalSettingsApiResult is ApiResult.Failure) {
            fragment.requireView().findViewById<Button>(ViewIds.continueWithAppleButton).visibility = View.GONE
            fragment.requireView().findViewById<Button>(ViewIds.continueWithFacebookButton).visibility = View.GONE
            fragment.requireView().findViewById<Button>(ViewIds.continueWithGoogleButton).visibility = View.GONE
        }
    }
}
