/*
 * Shows a single footer row in a RecyclerView, with a progress bar while loading and an error
 * message on failure. Setting loadingState compares the old and new visibility and sends the
 * matching insert, remove or change notification, so the count from getItemCount matches what the
 * RecyclerView was told.
 */
package com.weldaza.fma.loadingstate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.willowlondon.R

class LoadingStateAdapter(
    private val onRetry: (() -> Unit)? = null
) : RecyclerView.Adapter<LoadingStateAdapter.LoadingStateViewHolder>() {

    // The single footer item is shown only while loading or on error
    var loadingState: LoadingState = LoadingState.Idle
        set(value) {

            // Equal states are skipped; a new Error whose throwable is not equal to the old one
            // still refreshes the row.
            if(field != value){
                val wasVisible = isVisibleState(field)
                val isVisible = isVisibleState(value)
                // For example, Idle to Loading inserts row 0, Loading to Error changes it, and
                // Error to Idle removes it.
                when{
                    wasVisible && !isVisible -> {
                        notifyItemRemoved(0)
                    }
                    isVisible && !wasVisible -> {
                        notifyItemInserted(0)
                    }
                    wasVisible && isVisible -> {
                        notifyItemChanged(0)
                    }
                }
                field = value
            }
        }

    private fun isVisibleState(state: LoadingState) =
        state is LoadingState.Loading || state is LoadingState.Error

    override fun onBindViewHolder(holder: LoadingStateViewHolder, position: Int) {
        holder.bind(loadingState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadingStateViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(R.layout.loading_state_item, parent, false)
        return LoadingStateViewHolder(itemView)
    }

    override fun getItemCount(): Int = 1.takeIf { isVisibleState(loadingState)} ?: 0


    inner class LoadingStateViewHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bind(loadState: LoadingState) {
            // The whole row is a debounced retry target; with no onRetry a click does nothing.
            itemView.onDebounceClickDo { onRetry?.invoke() }

            itemView.findViewById<TextView>(R.id.errorMessage)!!.apply {
                // The error text shows only when a retry callback exists, so without one an Error
                // row shows neither text nor progress bar.
                visibility = if (loadState is LoadingState.Error && onRetry != null) {
                    View.VISIBLE
                }else{
                    View.GONE
                }
            }
            itemView.findViewById<ProgressBar>(R.id.loadingIcon)!!.apply {
                visibility = if (loadState is LoadingState.Loading) {
                    View.VISIBLE
                }else{
                    View.GONE
                }
            }
        }
    }

}
