/*
 * Supplies new AutoCompleteAdapter instances for the given fragment, layouts and items, with no
 * similarity filtering.
 */
package com.weldaza.fma.adapter

import androidx.fragment.app.Fragment
import com.weldaza.fma.asyncsupport.AutoCompleteAdapter

class NoFilterAutoCompleteAdapterFactory(private val fragment: Fragment,
                                         private val resource: Int,
                                         private val textViewResourceId: Int,
                                         private val items: MutableList<AutoCompleteAdapter.Item<Any>>) : () -> AutoCompleteAdapter<Any> {
    override fun invoke(): AutoCompleteAdapter<Any> {
        // Passes a null matcher and a 0.0 threshold, and omits the callback so the adapter's own
        // default applies.
        return AutoCompleteAdapter(fragment.layoutInflater,
                resource,
                textViewResourceId,
                items,
                null,
                0.0)
    }
}
