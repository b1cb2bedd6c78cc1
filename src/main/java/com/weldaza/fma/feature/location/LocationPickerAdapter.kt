/*
 * Shows a list of locations as picker rows, each with a name, a state and a favourite star, and
 * passes row taps and star toggles to an optional listener. setItems replaces the list and redraws
 * every row. onBindViewHolder sets bindingInProgress around each bind, so star changes made while
 * filling a row are not reported as user toggles.
 */
package com.weldaza.fma.feature.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.ViewIds
import com.weldaza.fma.model2.WapLocationEntity
import com.weldaza.fma.feature.common.view.onClickDo
import com.weldaza.fma.util.createIconDrawable
import com.weldaza.willowlondon.R

internal class LocationPickerAdapter(private val listener: PickerListener?) :
    RecyclerView.Adapter<LocationPickerAdapter.ItemViewHolder>() {
    interface PickerListener {
        fun onItemSelected(item: WapLocationEntity?)
        fun onItemChecked(adapter: LocationPickerAdapter?, position: Int, isChecked: Boolean)
    }

    /**
     * The adapter's own copy of the rows; getItem and getItemCount read it, and only setItems
     * changes it.
     */
    private val items = mutableListOf<WapLocationEntity>()
    /**
     * True only while a row is being bound. A recycled row still has the star listener from its
     * earlier item, and setting isChecked during bind would fire that listener; this flag makes
     * the listener ignore that call.
     */
    private var bindingInProgress: Boolean = false

    fun getItem(position: Int): WapLocationEntity = items[position]

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        bindingInProgress = true
        holder.bind(getItem(position))
        bindingInProgress = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dialog_quick_picker_item, parent, false))

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not affect the rows shown. Passing an empty list clears the picker.
     */
    fun setItems(items: List<WapLocationEntity>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(item: WapLocationEntity) {
            ViewCompat.requireViewById<TextView>(itemView, R.id.pickerTitle).text = item.locationName
            ViewCompat.requireViewById<TextView>(itemView, R.id.pickerSubtitle).text = item.state
            ViewCompat.requireViewById<CheckBox>(itemView, R.id.pickerStar).isChecked = item.isFavorite

            val context = itemView.context

            val checkboxContext = ContextThemeWrapper(context, R.style.QuickPickerCheckboxStarsSelected)

            ViewCompat.requireViewById<CheckBox>(itemView, R.id.pickerStar).run {
                background = createIconDrawable(checkboxContext, R.dimen.quickPickerStarIconSize)
            }

            // Reports layoutPosition at the time of the toggle, not the position used when
            // binding. The owner uses it with getItem to find the item.
            ViewCompat.requireViewById<CheckBox>(itemView, R.id.pickerStar).setOnCheckedChangeListener { _, isChecked ->
                // If we're binding - this is a state change. Ignore it
                if (!bindingInProgress) {
                    listener?.onItemChecked(this@LocationPickerAdapter, layoutPosition, isChecked)
                }
            }

            // The item is captured at bind time, so a tap reports the entity this row was last
            // bound to.
            itemView.onClickDo { listener?.onItemSelected(item) }
        }
    }
}
