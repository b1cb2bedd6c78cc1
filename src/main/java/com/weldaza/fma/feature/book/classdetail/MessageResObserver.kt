/*
 * Turns class entity updates into a not-bookable label resource stored in the box shared with the
 * message provider, then publishes the provider's choice.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.weldaza.fma.feature.book.mapping2.toNotBookableLabel
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.willowlondon.R
import kotlin.jvm.internal.Ref

internal class MessageResObserver(
        private val mediator: MediatorLiveData<Int>,
        private val resId: Ref.IntRef,
        private val provider: MessageStringResProvider
) : Observer<ClassEntity> {

    override fun onChanged(classEntity: ClassEntity?) {
        // A null entity, or a null label from toNotBookableLabel, falls back to empty_message.
        resId.element = classEntity?.toNotBookableLabel()
                ?: R.string.empty_message
        mediator.value = provider.getMessageStringRes()
    }
}
