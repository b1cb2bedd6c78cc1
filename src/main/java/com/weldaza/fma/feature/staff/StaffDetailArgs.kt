/*
 * Reads the staff detail arguments from a navigation Bundle and fails with
 * IllegalArgumentException when a required key is missing.
 */
package com.weldaza.fma.feature.staff

import android.os.Bundle
import androidx.navigation.NavArgs

/** The staff detail's arguments: the teacher [staffId] of the site [siteId]. */
data class StaffDetailArgs(val staffId: Long, val siteId: String) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StaffDetailArgs {
      bundle.setClassLoader(StaffDetailArgs::class.java.classLoader)
      // The key itself is checked because getLong returns 0 for a missing key.
      require(bundle.containsKey("staff_id")) { "Required argument \"staff_id\" is missing" }
      val siteId = requireNotNull(bundle.getString("site_id")) { "Required argument \"site_id\" is missing" }
      return StaffDetailArgs(bundle.getLong("staff_id"), siteId)
    }
  }
}
