/*
 * Shows a list of pass states in two sections, titled active or inactive by PassLabelProvider from
 * each item's active flag. getItemViewType turns each item row into one of three numeric row
 * types: not available, active or inactive. getLayoutResId, createViewHolder and bindViewHolder
 * each switch on those same numbers to pick the layout, the holder and the presentation mapping,
 * so all four must change together. Empty rows can show a button that forwards its action to the
 * listener given to setListener.
 */
package com.weldaza.fma.feature.profile

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.fma.feature.profile.presentation.ActivePassItem
import com.weldaza.fma.feature.profile.presentation.EmptyActionState
import com.weldaza.fma.feature.profile.presentation.InactivePassView
import com.weldaza.fma.feature.profile.presentation.PassAvailability as PassState
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.fma.feature.profile.presentation.mapping.toActivePassView
import com.weldaza.fma.feature.profile.presentation.mapping.toInactivePassView
import com.weldaza.fma.feature.profile.presentation.mapping.toPresentation
import com.weldaza.fma.views.fragments.adapters.BaseListAdapter
import com.weldaza.willowlondon.R
import java.lang.ref.WeakReference

class PassesListAdapter constructor(
    private val showBuyButton: Boolean,
    context: android.content.Context,
    items: List<PassState>
) : BaseListAdapter<PassState>(
    context, R.layout.profile_schedule_header_row, android.R.id.text1,
    items, createPassLabelProvider(context)
) {
    companion object {
        fun createPassLabelProvider(context: Context): BaseListAdapter.SectionHeaderProvider<PassState> =
            PassLabelProvider(context)

        private class PassLabelProvider(
            private val context: Context
        ) : BaseListAdapter.SectionHeaderProvider<PassState> {

            override fun getSectionTitle(item: PassState): String =
                if (item.active)
                    context.getString(R.string.passes_item_active)
                else
                    context.getString(R.string.passes_item_inactive)
        }
    }

    /**
     * Only a weak reference is kept, so the caller must hold the lambda elsewhere; once it is
     * collected, button clicks do nothing.
     */
    private var listenerRef: WeakReference<ProfileAction.() -> Unit>? = null

    fun setListener(listener: ProfileAction.() -> Unit) {
        this.listenerRef = WeakReference(listener)
    }

    init {
        // With headers on, the base adapter reports its own view types for header rows, which
        // getItemViewType passes through untouched.
        setSectionHeadersEnabled(true)
    }

    override fun getItemViewType(i: Int): Int {
        val itemViewType = super.getItemViewType(i)
        // Only regular item rows (-59) are resolved here; headers keep the base adapter's type
        if (itemViewType != BaseListAdapter.VIEWTYPE_ITEM) {
            return itemViewType
        }
        // For example, an Available item with active false gives -607, which inflates the inactive
        // pass row and creates an InactivePassViewHolder.
        return when (val item = getItem(i)) {
            is PassState.NotAvailable -> -605
            is PassState.Available -> if (item.active) -606 else -607
        }
    }

    override fun createBaseViewHolder(convertView: View): ViewHolder =
        RightIconViewHolder(convertView)

    /**
     * Any type not produced by getItemViewType throws, so a new row kind needs a layout here as
     * well.
     */
    override fun getLayoutResId(viewType: Int): Int = when (viewType) {
        -605 -> R.layout.fragment_profile_empty_action_row
        -606 -> R.layout.fragment_profile_passes_active_pass_row
        -607 -> R.layout.fragment_profile_passes_inactive_pass_row
        else -> throw IllegalStateException("Invalid view type")
    }

    override fun getEmptyMessage(): String = ""

    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, viewType: Int) {
        // The casts depend on createViewHolder having built the holder that matches this item's
        // type; a mismatch fails with ClassCastException.
        getItem(position).let { item: PassState ->
            when (item) {
                is PassState.NotAvailable -> (holder as EmptyPassViewHolder)
                    .bind(item.toPresentation(showBuyButton, context))
                is PassState.Available -> if (item.active)
                    (holder as ActivePassViewHolder).bind(item.passEntity.toActivePassView(context))
                else
                    (holder as InactivePassViewHolder).bind(item.passEntity.toInactivePassView(context))
            }
        }
    }

    override fun createViewHolder(viewType: Int, view: View): RecyclerView.ViewHolder = when (viewType) {
        -605 -> EmptyPassViewHolder(view)
        -606 -> ActivePassViewHolder(view)
        -607 -> InactivePassViewHolder(view)
        else -> throw IllegalStateException("Invalid view type")
    }

    private inner class RightIconViewHolder(
        view: View
    ) : ViewHolder(view) {
        /**
         * requireViewById throws if the row layout has no view with this id.
         */
        override fun getRightIconView(): View = itemView.requireViewById<ImageView>(R.id.rightIcon)

        override fun getIconRotation(): Int = 180
        override fun getIconPadding(): Int = 0
    }

    private abstract inner class PassViewHolder<in T>(
        view: View
    ) : BaseViewHolder(view)

    private inner class InactivePassViewHolder(view: View) : PassViewHolder<InactivePassView>(view) {
        fun setItem(item: InactivePassView) {}

        fun bind(item: InactivePassView) {
            setItem(item)
            itemView.requireViewById<TextView>(R.id.inactivePassDescription).text = item.name
            itemView.requireViewById<TextView>(R.id.inactivePassUsage).text = item.reason
        }
    }

    private inner class ActivePassViewHolder(view: View) : PassViewHolder<ActivePassItem>(view) {
        fun setItem(item: ActivePassItem) {}

        fun bind(item: ActivePassItem) {
            setItem(item)
            itemView.requireViewById<TextView>(R.id.passDescription).text = item.title
            itemView.requireViewById<TextView>(R.id.passRenewalDate).text = item.expirationText
            itemView.requireViewById<TextView>(R.id.passRemaining).text = item.remainingText
        }
    }

    private inner class EmptyPassViewHolder(
        view: View
    ) : PassViewHolder<EmptyActionState>(view) {

        fun setItem(item: EmptyActionState) {}

        fun bind(item: EmptyActionState) {
            setItem(item)
            itemView.requireViewById<TextView>(R.id.emptyHeading).text = item.heading
            itemView.requireViewById<TextView>(R.id.emptySubheading).text = item.subheading
            // The button is hidden in the else branch because holders are reused, so a previously
            // shown button would otherwise stay visible.
            if (item.action is ProfileAction.Action) {
                itemView.requireViewById<Button>(R.id.exploreButton).visibility = View.VISIBLE
                itemView.requireViewById<Button>(R.id.exploreButton).text = item.action.label
                // The listener is read when the click happens rather than at bind time, so a
                // listener set after binding is still used.
                itemView.requireViewById<Button>(R.id.exploreButton).onDebounceClickDo {
                    listenerRef?.get()?.invoke(item.action)
                }
            } else {
                itemView.requireViewById<Button>(R.id.exploreButton).visibility = View.GONE
            }
        }
    }
}
