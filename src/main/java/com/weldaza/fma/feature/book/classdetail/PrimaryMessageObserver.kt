/*
 * Turns each observed ClassEntity into a primary-button label resource id and pushes it into the
 * shared MediatorLiveData.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.feature.book.mapping2.toPrimaryButtonLabel
import com.weldaza.willowlondon.R

internal class PrimaryMessageObserver(private val data: MediatorLiveData<Int>) :
    Observer<ClassEntity?> {
    override fun onChanged(classEntity: ClassEntity?) {
        // A null entity yields R.string.empty_message instead.
        data.value = classEntity?.toPrimaryButtonLabel() ?: R.string.empty_message
    }
}
