/*
 * Describes one navigation action from the third-party auth error dialog to the third-party auth
 * screen. The companion factory is the only way to build it, and the private action reports its
 * graph id and packs the provider and title into a Bundle under the keys "openIdProvider" and
 * "title", which the destination must read back by those same names.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.willowlondon.R
import com.galrelor.connect.utils.OpenIdProvider
import java.io.Serializable

class ThirdPartyAuthErrorDialogFragmentDirections private constructor() {
  companion object {
    fun actionThirdPartyAuthErrorDialogFragmentToThirdPartyAuthFragment(openIdProvider: OpenIdProvider, title: String):
        NavDirections = ActionThirdPartyAuthErrorDialogFragmentToThirdPartyAuthFragment(openIdProvider,
        title)
  }

  private data class ActionThirdPartyAuthErrorDialogFragmentToThirdPartyAuthFragment(
    val openIdProvider: OpenIdProvider,
    val title: String,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_thirdPartyAuthErrorDialogFragment_to_thirdPartyAuthFragment

    override fun getArguments(): Bundle = Bundle().apply {
        // The branch is chosen from OpenIdProvider's declared class, not from the instance; enums
        // implement Serializable and take the second branch, and a class with neither interface
        // makes getArguments throw only when navigation asks for the arguments, not when the
        // action is created.
        if (Parcelable::class.java.isAssignableFrom(OpenIdProvider::class.java)) {
          putParcelable("openIdProvider", this@ActionThirdPartyAuthErrorDialogFragmentToThirdPartyAuthFragment.openIdProvider as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenIdProvider::class.java)) {
          putSerializable("openIdProvider",
              this@ActionThirdPartyAuthErrorDialogFragmentToThirdPartyAuthFragment.openIdProvider)
        } else {
          throw UnsupportedOperationException(OpenIdProvider::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        putString("title", this@ActionThirdPartyAuthErrorDialogFragmentToThirdPartyAuthFragment.title)
      }
  }
}
