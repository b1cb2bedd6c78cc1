/*
 * Builds NavDirections for the two routes out of the book screen: an enrollment-detail screen
 * given a class schedule and an auto-sign-up flag, and the class-detail screen given two ids and
 * an enrollment flag. The factories wrap the values in private data classes that report the action
 * id and write the values into a new Bundle.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.fma.model.ClassSchedule
import com.weldaza.willowlondon.R
import java.io.Serializable

class NavigationBookFragmentDirections private constructor() {
  companion object {
    fun actionToScheduleEnrollmentDetail(classSchedule: ClassSchedule, autoSignUp: Boolean):
        NavDirections = ActionNavigationBookToScheduleEnrollmentDetail(classSchedule, autoSignUp)

    fun actionToClassDetail(
      classInstanceId: Long,
      siteId: Long,
      isEnrollment: Boolean
    ): NavDirections = ActionNavigationBookToClassDetail(classInstanceId, siteId, isEnrollment)
  }

  private data class ActionNavigationBookToScheduleEnrollmentDetail(
    val classSchedule: ClassSchedule,
    val autoSignUp: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_navigationBook_to_scheduleEnrollmentDetail

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The choice depends on ClassSchedule's class, so a type that implements neither interface
      // makes this throw on every call, before autoSignUp is written.
      if (Parcelable::class.java.isAssignableFrom(ClassSchedule::class.java)) {
        result.putParcelable("classSchedule", this.classSchedule as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ClassSchedule::class.java)) {
        result.putSerializable("classSchedule", this.classSchedule as Serializable)
      } else {
        throw UnsupportedOperationException(ClassSchedule::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("autoSignUp", this.autoSignUp)
      return result
    }
  }

  private data class ActionNavigationBookToClassDetail(
    val classInstanceId: Long,
    val siteId: Long,
    val isEnrollment: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_navigationBook_to_classDetail

    override fun getArguments(): Bundle {
      val result = Bundle()
      // These three keys are exactly the ones ClassDetailFragmentArgs.fromBundle reads. Renaming
      // one makes that parse throw, or, for isEnrollment, silently read false.
      result.putLong("classInstanceId", this.classInstanceId)
      result.putLong("siteId", this.siteId)
      result.putBoolean("isEnrollment", this.isEnrollment)
      return result
    }
  }
}
