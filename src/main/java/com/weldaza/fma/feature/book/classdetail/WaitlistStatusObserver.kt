/*
 * On each class update, records whether the instructor is the empty staff role, recomputes the
 * staff condition and publishes it to the mediator result.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.model2.StaffRole
import java.util.concurrent.atomic.AtomicReference

internal class WaitlistStatusObserver(
    private val result: MediatorLiveData<Boolean>,
    private val isEmptyStaff: AtomicReference<Boolean?>,
    private val condition: StaffSettingCondition
) : Observer<ClassEntity?> {
    override fun onChanged(value: ClassEntity?) {
        // A null class stores false, so a missing class is not treated as having empty staff.
        isEmptyStaff.set(value?.instructor is StaffRole.Empty)
        result.value = condition()
    }
}
