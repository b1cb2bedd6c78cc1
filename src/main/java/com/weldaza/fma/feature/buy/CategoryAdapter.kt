/*
 * Shows categories in a RecyclerView, one category_row per item with its presentation name, and
 * reports taps through an optional callback. The adapter keeps its own item list, which
 * replaceItems refills wholesale before redrawing every row.
 */
package com.weldaza.fma.feature.buy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.model2.SiteCategoryState
import com.weldaza.fma.feature.buy.presentation.mapper.toPresentation
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.willowlondon.R
import android.widget.TextView

class CategoryAdapter(
    private val onItemClick : ((category: SiteCategoryState) -> Unit)? = null
): RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    private val items: MutableList<SiteCategoryState> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.category_row, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Copies the items into the adapter's list, so later changes to newItems do not alter the
     * rows. notifyDataSetChanged redraws every row.
     */
    fun replaceItems(newItems: List<SiteCategoryState>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Inner so bind can reach onItemClick; with a null callback, taps do nothing.
     */
    inner class CategoryViewHolder(view: View): RecyclerView.ViewHolder(view) {

        fun bind(item: SiteCategoryState) {
            // requireViewById throws if the row lacks the name view.
            itemView.requireViewById<TextView>(R.id.name).text = item.toPresentation(itemView.context).name
            itemView.onDebounceClickDo {
                onItemClick?.invoke(item)
            }
        }

    }

}
