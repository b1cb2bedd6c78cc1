/*
 * Builds NavDirections for the routes out of the scheduled class-detail screen: sign-up with a
 * class object, the card-update screen with no arguments, and an info dialog with five optional
 * strings. It mirrors ClassDetailFragmentDirections, except that it has no staff route and every
 * action id is the scheduleClassDetail variant.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.willowlondon.R
import com.galrelor.domain.ClassTypeObject
import java.io.Serializable

class ScheduleClassDetailFragmentDirections private constructor() {
  companion object {
    fun actionToScheduleClassSignup(classData: ClassTypeObject): NavDirections =
        ActionScheduleClassDetailToScheduleClassSignupFragment(classData)

    /**
     * Carries no bundle values, so the card-update screen receives only the action id.
     */
    fun actionToProfileUpdateCC(): NavDirections =
        ActionOnlyNavDirections(R.id.action_scheduleClassDetail_to_profileUpdateCCFragment)

    fun actionToBrandedInfoDialog(
      titleString: String?,
      messageString: String?,
      positiveButtonLabel: String?,
      negativeButtonLabel: String?,
      resultListenerKey: String?
    ): NavDirections =
        ActionScheduleClassDetailToBrandedInfoDialogFragment(titleString, messageString,
            positiveButtonLabel, negativeButtonLabel, resultListenerKey)
  }

  private data class ActionScheduleClassDetailToScheduleClassSignupFragment(
    val classData: ClassTypeObject
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_scheduleClassDetail_to_scheduleClassSignupFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is tried before Serializable using the declared class, so every instance gets
      // the same encoding. If the class implements neither, the exception is thrown each time
      // arguments are requested.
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

  private data class ActionScheduleClassDetailToBrandedInfoDialogFragment(
    val titleString: String?,
    val messageString: String?,
    val positiveButtonLabel: String?,
    val negativeButtonLabel: String?,
    val resultListenerKey: String?
  ) : NavDirections {
    /**
     * This id is the only difference from the matching class in ClassDetailFragmentDirections, so
     * the dialog opens through this screen's own action.
     */
    override fun getActionId(): Int =
        R.id.action_scheduleClassDetail_to_brandedInfoDialogFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The receiving dialog must read these same five keys, and a null argument is kept as a key
      // mapped to null.
      result.putString("titleString", this.titleString)
      result.putString("messageString", this.messageString)
      result.putString("positiveButtonLabel", this.positiveButtonLabel)
      result.putString("negativeButtonLabel", this.negativeButtonLabel)
      result.putString("resultListenerKey", this.resultListenerKey)
      return result
    }
  }
}
