/*
 * Gives true only when the staff setting is exactly true and the masked flag holds anything but
 * true.
 */
package com.weldaza.fma.feature.book.classdetail

import java.util.concurrent.atomic.AtomicReference

// An unset flag counts as false.
internal class StaffSettingCondition(
    private val showStaffSetting: AtomicReference<Boolean?>,
    private val staffMasked: AtomicReference<Boolean?>
) : () -> Boolean {
    override fun invoke(): Boolean {
        return showStaffSetting.get() == true && staffMasked.get() != true
    }
}
