/*
 * Builds the navigation action from the appointment items screen to the appointment detail screen.
 * It packs a visit id, a site id and an optional schedule item into a Bundle keyed by argument
 * name. The outer class and the action class are both private, so the companion factory is the
 * only way to get one. The returned NavDirections give a NavController the action id and that
 * Bundle.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.willowlondon.R
import java.io.Serializable

class ScheduleAppointmentItemsFragmentDirections private constructor() {
  private data class ActionScheduleAppointmentItemsFragmentToScheduleAppointmentDetailFragment(
    val appointmentVisitId: Long,
    val siteId: Long,
    val scheduleItem: ScheduleItem?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_scheduleAppointmentItemsFragment_to_scheduleAppointmentDetailFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("appointmentVisitId", this.appointmentVisitId)
      result.putLong("siteId", this.siteId)
      // The type of ScheduleItem is checked at run time. If it implements Parcelable it is stored
      // as a parcelable, otherwise as a serializable, and if it is neither the key is left out of
      // the Bundle. A null item is still stored under the key.
      if (Parcelable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
        result.putParcelable("scheduleItem", this.scheduleItem as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ScheduleItem::class.java)) {
        result.putSerializable("scheduleItem", this.scheduleItem as Serializable?)
      }
      return result
    }
  }

  companion object {
    fun actionToScheduleAppointmentDetail(
      appointmentVisitId: Long,
      siteId: Long,
      scheduleItem: ScheduleItem?
    ): NavDirections = ActionScheduleAppointmentItemsFragmentToScheduleAppointmentDetailFragment(appointmentVisitId, siteId, scheduleItem)
  }
}
