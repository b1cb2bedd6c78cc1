/*
 * Chains spinners so that choosing an entry fills the next spinner with that entry's children,
 * which in turn fills its own next one. The spinner installs its own selection listener on the
 * base class at construction and keeps any listener set later in a separate field, calling it
 * after the cascade. setSelectionItems rebuilds the adapter, puts the hint first unless there is
 * exactly one entry, and selects position 0.
 */
package com.weldaza.fma.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatSpinner

/**
 * A spinner of [SelectionItem]s that hands the children of its choice on to [nextSmartSpinner]. Until a choice is
 * made it shows its hint; with [setVisibleOnlyWithMultipleItems] a single entry is chosen without being shown.
 */
class SmartSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatSpinner(context, attrs) {

    var nextSmartSpinner: SmartSpinner? = null

    /**
     * setHint must be called before setSelectionItems, because the hint entry is built from this
     * value at that moment.
     */
    private var hint: String = ""
    private var visibleOnlyWithMultipleItems = false
    private var itemSelectedListener: OnItemSelectedListener? = null

    init {
        // Calls super directly because this class overrides setOnItemSelectedListener to store an
        // outside listener instead of replacing the cascade.
        super.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val item = parent.getItemAtPosition(position) as SelectionItem
                // The hint entry has a null value, so choosing it empties the next spinner; any
                // other entry passes on its children, even an empty list.
                nextSmartSpinner?.setSelectionItems(if (item.value == null) emptyList() else item.children)
                itemSelectedListener?.onItemSelected(parent, view, position, id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Clearing the next spinner here lets the emptying ripple down the whole chain.
                nextSmartSpinner?.setSelectionItems(emptyList())
                itemSelectedListener?.onNothingSelected(parent)
            }
        })
    }

    fun setHint(@StringRes hintRes: Int) {
        hint = context.getString(hintRes)
    }

    fun setVisibleOnlyWithMultipleItems(visibleOnlyWithMultiple: Boolean) {
        visibleOnlyWithMultipleItems = visibleOnlyWithMultiple
    }

    fun setSelectionItems(items: List<SelectionItem>) {
        val single = items.size == 1
        // A single entry is shown alone and so is chosen without the member acting; otherwise the
        // hint goes at position 0, so three items give four entries and none gives the hint alone.
        val entries = if (single) items else listOf(SelectionItem(hint)) + items
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, entries).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        // Hides the spinner for zero or one item when that mode is on; a single item is still
        // selected and cascaded while hidden.
        visibility = if (visibleOnlyWithMultipleItems && items.size <= 1) View.GONE else View.VISIBLE
        // Resets to the hint or to the single item.
        setSelection(0)
    }

    /**
     * Does not pass the listener to the base class, so the cascade listener set in init stays in
     * place.
     */
    override fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        itemSelectedListener = listener
    }
}
