/*
 * Builds NavDirections for each route out of the class-detail screen: a sign-up screen that
 * carries one class object, a staff activity that carries a staff id and a site id, a card-update
 * screen with no arguments, and an info dialog that carries five optional strings. Each companion
 * factory wraps its values in a private data class. That class's getActionId names the navigation
 * action, and its getArguments packs the values into a fresh Bundle under fixed keys, which the
 * receiving screen must read back by the same names.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.willowlondon.R
import com.galrelor.domain.ClassTypeObject
import java.io.Serializable

class ClassDetailFragmentDirections private constructor() {
  companion object {
    fun actionToScheduleClassSignup(classData: ClassTypeObject): NavDirections =
        ActionClassDetailToScheduleClassSignupFragment(classData)

    fun actionToStaffActivity(staffId: Long, siteId: String): NavDirections =
        ActionClassDetailToStaffActivity(staffId, siteId)

    /**
     * With no arguments, ActionOnlyNavDirections supplies just the action id and an empty bundle.
     */
    fun actionToProfileUpdateCC(): NavDirections =
        ActionOnlyNavDirections(R.id.action_classDetail_to_profileUpdateCCFragment)

    fun actionToBrandedInfoDialog(
      titleString: String?,
      messageString: String?,
      positiveButtonLabel: String?,
      negativeButtonLabel: String?,
      resultListenerKey: String?
    ): NavDirections =
        ActionClassDetailToBrandedInfoDialogFragment(titleString, messageString,
            positiveButtonLabel, negativeButtonLabel, resultListenerKey)
  }

  private data class ActionClassDetailToScheduleClassSignupFragment(
    val classData: ClassTypeObject
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_classDetail_to_scheduleClassSignupFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The branch is fixed by ClassTypeObject's declared class, not by the instance. Parcelable
      // wins if both interfaces are implemented, and if neither is, every getArguments call
      // throws.
      if (Parcelable::class.java.isAssignableFrom(ClassTypeObject::class.java)) {
        result.putParcelable("classData", this.classData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ClassTypeObject::class.java)) {
        result.putSerializable("classData", this.classData as Serializable)
      } else {
        throw UnsupportedOperationException(ClassTypeObject::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionClassDetailToStaffActivity(
    val staffId: Long,
    val siteId: String,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_classDetail_to_staffActivity

    override fun getArguments(): Bundle {
      val result = Bundle()
      // These keys are snake_case, unlike the camelCase keys elsewhere, so the staff activity must
      // read staff_id and site_id.
      result.putLong("staff_id", this.staffId)
      result.putString("site_id", this.siteId)
      return result
    }
  }

  private data class ActionClassDetailToBrandedInfoDialogFragment(
    val titleString: String?,
    val messageString: String?,
    val positiveButtonLabel: String?,
    val negativeButtonLabel: String?,
    val resultListenerKey: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_classDetail_to_brandedInfoDialogFragment

    override fun getArguments(): Bundle {
      // Null strings are still stored under their keys, so the receiver sees each key present with
      // a null value.
      val result = Bundle()
      result.putString("titleString", this.titleString)
      result.putString("messageString", this.messageString)
      result.putString("positiveButtonLabel", this.positiveButtonLabel)
      result.putString("negativeButtonLabel", this.negativeButtonLabel)
      result.putString("resultListenerKey", this.resultListenerKey)
      return result
    }
  }
}
