/*
 * Builds the navigation action from the categories screen to the authentication activity, carrying
 * the chosen start mode in the argument bundle under the "launchMode" key.
 */
package com.weldaza.fma.feature.buy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.authentication.AuthenticationActivity.StartMode
import com.weldaza.willowlondon.R
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way to obtain these directions.
 */
class CategoriesFragmentDirections private constructor() {
  companion object {
    fun actionToAuthentication(launchMode: StartMode): NavDirections = ActionCategoriesFragmentToAuthenticationActivity(launchMode)
  }

  private data class ActionCategoriesFragmentToAuthenticationActivity(
    private val launchMode: StartMode
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_categoriesFragment_to_authenticationActivity

    /**
     * A new bundle is built on each call; the branch depends only on StartMode's class, so an enum
     * StartMode takes the Serializable branch.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(StartMode::class.java)) {
          result.putParcelable("launchMode", this.launchMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StartMode::class.java)) {
          result.putSerializable("launchMode", this.launchMode as Serializable)
        } else {
          // Reached only when StartMode is neither Parcelable nor Serializable.
          throw UnsupportedOperationException(StartMode::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
