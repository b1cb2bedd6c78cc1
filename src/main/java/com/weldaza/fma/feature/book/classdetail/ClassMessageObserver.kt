/*
 * Records whether the class carries a not-bookable label other than the empty message, then
 * recomputes the sign-up condition and publishes it.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.feature.book.mapping2.toNotBookableLabel
import com.weldaza.willowlondon.R
import java.util.concurrent.atomic.AtomicReference

internal class ClassMessageObserver(
    private val result: MediatorLiveData<Boolean>,
    private val flag: AtomicReference<Boolean?>,
    private val condition: SignUpEnabledCondition
) : Observer<ClassEntity?> {
    override fun onChanged(value: ClassEntity?) {
        // A null class yields null, which never equals the resource id, so the flag becomes true.
        flag.set(value?.let {
            it.toNotBookableLabel()
        } != R.string.empty_message)
        result.value = condition()
    }
}
