/*
 * Shows a profile's visits in a sectioned list on top of BaseListAdapter, splitting rows into
 * upcoming, previous and empty-placeholder types. The header provider titles each item's section
 * from its direction. getItemViewType picks a row type from the item's state and whether its
 * entity is upcoming; createViewHolder and getLayoutResId turn that type into a holder and a
 * layout, and bindViewHolder fills it in. Taps reach the caller only through the three lambdas
 * stored by setListeners. The adapter holds those lambdas weakly, so the caller has to keep them
 * alive itself.
 */
package com.weldaza.fma.feature.profile

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.model2.VisitEntity
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.fma.feature.profile.domain.VisitFilter
import com.weldaza.fma.feature.profile.presentation.buttons.ButtonLabel
import com.weldaza.fma.feature.profile.presentation.EmptyActionState
import com.weldaza.fma.feature.profile.presentation.PreviousVisitView
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.fma.feature.profile.presentation.ProfileEvent
import com.weldaza.fma.feature.profile.presentation.UpcomingVisitView
import com.weldaza.fma.feature.profile.presentation.AvailabilityState as VisitEntityPresentationState
import com.weldaza.fma.feature.profile.presentation.mapping.isUpcoming
import com.weldaza.fma.feature.profile.presentation.mapping.toPreviousVisitPresentation
import com.weldaza.fma.feature.profile.presentation.mapping.toPresentation
import com.weldaza.fma.feature.profile.presentation.mapping.toUpcomingVisitPresentation
import com.weldaza.fma.context.resolveColorAttribute
import com.weldaza.fma.views.fragments.adapters.BaseListAdapter
import com.weldaza.willowlondon.R
import java.lang.ref.WeakReference

/**
 * Adapter for a list of visits.
 */
internal class ProfileScheduleVisitAdapter(context: Context, items: List<VisitEntityPresentationState>) :
    BaseListAdapter<VisitEntityPresentationState>(
        context,
        R.layout.profile_schedule_header_row,
        android.R.id.text1,
        items,
        createHeaderProvider(context)
    ) {
    /**
     * Callback for a row's action button, given the button state and the row's layout position at
     * tap time; it is held weakly, so once the caller's lambda is collected, action taps are
     * ignored.
     */
    private var actionListenerRef: WeakReference<((ButtonLabel, Int) -> Unit)?>? = null
    /**
     * Callback for the button on an empty-section row, given that row's ProfileAction.
     */
    private var exploreListenerRef: WeakReference<((ProfileAction) -> Unit)?>? = null
    /**
     * Callback for a tap on a whole upcoming row, given the row's VisitEntity; previous rows never
     * call it.
     */
    private var clickListenerRef: WeakReference<((VisitEntity) -> Unit)?>? = null

    init {
        // Makes the base adapter group items under titles from ContextSectionHeaderProvider, which
        // getItemEnsuringUpcomingSection relies on when it looks up the upcoming section by its
        // title string.
        setSectionHeadersEnabled(true)
    }

    /**
     * Returns the item at the given position. If the upcoming section has no items, an empty
     * upcoming entry is added to the list.
     *
     * @param position the item position
     * @return the item
     */
    fun getItemEnsuringUpcomingSection(position: Int): VisitEntityPresentationState {
        // Read before any insertion, so the returned item is the one at position in the list as it
        // stood on entry.
        val availabilityStateItem = super.getTypedItem(position)
        // Looks the section up by the same string ContextSectionHeaderProvider returns for
        // UPCOMING items, so both places must keep using the same string resource.
        val itemsInSection =
            itemsForSection(context.getString(R.string.profile_schedule_upcoming_section_header_label))
        if (itemsInSection.isEmpty()) {
            // Example: a list holding only previous visits has no items under the upcoming title,
            // so an Empty(UPCOMING) entry is added; the header provider then titles it as upcoming
            // and getItemViewType gives it the empty row type.
            add(VisitEntityPresentationState.Empty(VisitFilter.UPCOMING))
        }
        return availabilityStateItem
    }

    /**
     * Each lambda is wrapped in a WeakReference only; callers must hold strong references for as
     * long as the list is shown, or taps do nothing once the lambdas are garbage-collected.
     */
    fun setListeners(
        clickListener: (VisitEntity) -> Unit,
        actionListener: (ButtonLabel, Int) -> Unit,
        exploreListener: (ProfileAction) -> Unit
    ) {
        this.clickListenerRef = WeakReference(clickListener)
        this.actionListenerRef = WeakReference(actionListener)
        this.exploreListenerRef = WeakReference(exploreListener)
    }

    override fun getItemViewType(position: Int): Int {
        val viewType = super.getItemViewType(position)
        // Any type other than a plain item row, such as rows the base class draws itself, is
        // passed through unchanged.
        if (viewType != BaseListAdapter.VIEWTYPE_ITEM) {
            return viewType
        }

        return when (val item = getItem(position)) {
            is VisitEntityPresentationState.Available -> {
                // An available visit gets the upcoming layout if its entity counts as upcoming and
                // the previous layout otherwise; this test is separate from the direction the
                // header provider uses to pick sections.
                if (item.entity.isUpcoming()) VIEWTYPE_UPCOMING else VIEWTYPE_PREVIOUS
            }

            is VisitEntityPresentationState.Empty -> VIEWTYPE_EMPTY
        }
    }

    override fun bindViewHolder(
        position: Int,
        holder: RecyclerView.ViewHolder,
        itemViewType: Int
    ) {
        // Chooses by item state first and by itemViewType second, so each cast matches the holder
        // createViewHolder built for the type getItemViewType returned.
        when (val item = getItem(position)) {
            is VisitEntityPresentationState.Empty -> {
                (holder as EmptyVisitEntityViewHolder).bind(
                    item.toPresentation(context)
                )
            }

            is VisitEntityPresentationState.Available -> {
                // An available item reaches here only with the upcoming or previous type; any
                // other type binds nothing.
                when (itemViewType) {
                    VIEWTYPE_PREVIOUS -> {
                        (holder as PreviousVisitEntityViewHolder).bind(
                            item.entity.toPreviousVisitPresentation(context)
                        )
                    }
                    VIEWTYPE_UPCOMING -> {
                        (holder as UpcomingVisitEntityViewHolder).bind(item.entity)
                    }
                }
            }
        }
    }

    override fun createViewHolder(
        viewType: Int,
        view: View
    ): RecyclerView.ViewHolder {
        // Must cover every type getItemViewType can return for an item row; an unknown type throws
        // IllegalStateException.
        return when (viewType) {
            VIEWTYPE_PREVIOUS -> PreviousVisitEntityViewHolder(view)
            VIEWTYPE_UPCOMING -> UpcomingVisitEntityViewHolder(view)
            VIEWTYPE_EMPTY -> EmptyVisitEntityViewHolder(view)

            else -> throw IllegalStateException("Invalid view type")
        }
    }

    /**
     * Rows built here look up R.id.rightIcon with requireViewById, so their layout must contain
     * that id or the lookup throws.
     */
    override fun createBaseViewHolder(convertView: View): ViewHolder {
        return RightIconViewHolder(convertView)
    }

    /**
     * Maps each row type to its layout; every id a holder looks up must exist in the matching
     * layout.
     */
    override fun getLayoutResId(itemViewType: Int): Int {
        return when (itemViewType) {
            VIEWTYPE_PREVIOUS -> R.layout.fragment_profile_schedule_previous_visit_row
            VIEWTYPE_UPCOMING -> R.layout.fragment_profile_schedule_upcoming_visit_row
            VIEWTYPE_EMPTY -> R.layout.fragment_profile_empty_action_row
            else -> throw IllegalStateException("Invalid view type")
        }
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    /**
     * View holder whose right icon is rotated by 180 degrees.
     */
    private inner class RightIconViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun getRightIconView(): View {
            return itemView.requireViewById<ImageView>(R.id.rightIcon)
        }

        override fun getIconRotation(): Int {
            return 180
        }

        override fun getIconPadding(): Int {
            return 0
        }
    }

    private open inner class VisitViewHolder(itemView: View) : BaseViewHolder(itemView)

    private inner class EmptyVisitEntityViewHolder(itemView: View) : VisitViewHolder(itemView) {
        fun bind(item: EmptyActionState) {
            with(itemView) {
                requireViewById<TextView>(R.id.emptyHeading).setText(item.heading)
                requireViewById<TextView>(R.id.emptySubheading).setText(item.subheading)

                // The explore button is shown with the action's label only when the state carries
                // a ProfileAction.Action; otherwise it is hidden.
                if (item.action is ProfileAction.Action) {
                    requireViewById<Button>(R.id.exploreButton).apply {
                        this.visibility = View.VISIBLE
                        this.text = item.action.label
                    }
                    requireViewById<Button>(R.id.exploreButton).setOnClickListener {
                        // The listener is read when the button is tapped, so a listener set after
                        // binding is still used.
                        exploreListenerRef?.get()?.invoke(item.action)
                    }
                } else {
                    requireViewById<Button>(R.id.exploreButton).visibility = View.GONE
                }
            }
        }
    }

    private inner class UpcomingVisitEntityViewHolder(itemView: View) : VisitViewHolder(itemView) {
        fun bind(entity: VisitEntity) {
            // The presentation is rebuilt from the entity on every bind, using the adapter's
            // context.
            val upcomingVisitView = entity.toUpcomingVisitPresentation(context)

            // Tapping anywhere on the row reports the raw entity, not its presentation.
            itemView.setOnClickListener {
                clickListenerRef?.get()?.invoke(entity)
            }

            with(itemView) {
                requireViewById<TextView>(R.id.startDate).text = upcomingVisitView.startDate
                requireViewById<TextView>(R.id.startTime).text = upcomingVisitView.startTime
                requireViewById<TextView>(R.id.timeZone).apply {
                    text = upcomingVisitView.timeZone
                    // A blank time zone hides the view; previous rows follow the same rule.
                    visibility = if (upcomingVisitView.timeZone.isBlank()) View.GONE else View.VISIBLE
                }

                requireViewById<TextView>(R.id.duration).text = upcomingVisitView.duration
                requireViewById<TextView>(R.id.className).text = upcomingVisitView.className

                // Staff details show only for a non-blank name; a substitute also gets the
                // substitute label and the secondary brand colour, while anyone else gets the
                // secondary text colour.
                if (upcomingVisitView.staffName.isNotBlank()) {
                    requireViewById<TextView>(R.id.staffName).apply {
                        this.text = upcomingVisitView.staffName
                        this.visibility = View.VISIBLE
                    }

                    requireViewById<TextView>(R.id.staffSubstituteLabel).apply {
                        this.visibility =
                            if (upcomingVisitView.substituteStaff) View.VISIBLE else View.GONE
                    }
                    requireViewById<TextView>(R.id.staffName).setTextColor(
                        requireViewById<TextView>(R.id.staffName).context.resolveColorAttribute(
                            if (upcomingVisitView.substituteStaff) R.attr.brandColorSecondary else R.attr.secondaryTextColor
                        )
                    )
                } else {
                    requireViewById<TextView>(R.id.staffName).apply {
                        this.visibility = View.GONE
                    }
                }

                requireViewById<TextView>(R.id.locationName).apply {
                    this.text = upcomingVisitView.locationName
                }

                // Uses isNotEmpty rather than isNotBlank, so a whitespace-only position still
                // shows both the waitlist label and the value.
                if (upcomingVisitView.waitlistPosition.isNotEmpty()) {
                    requireViewById<TextView>(R.id.waitlistLabel).apply {
                        this.visibility = View.VISIBLE
                    }
                    requireViewById<TextView>(R.id.waitlistPosition).apply {
                        this.text = upcomingVisitView.waitlistPosition
                        this.visibility = View.VISIBLE
                    }
                } else {
                    requireViewById<TextView>(R.id.waitlistLabel).apply {
                        this.visibility = View.GONE
                    }
                    requireViewById<TextView>(R.id.waitlistPosition).apply {
                        this.visibility = View.GONE
                    }
                }

                requireViewById<Button>(R.id.actionButton).apply {
                    text = upcomingVisitView.actionButtonState.label
                }
                // layoutPosition is read at tap time, so the listener gets the row's current place
                // even after items shift.
                requireViewById<Button>(R.id.actionButton).setOnClickListener {
                    actionListenerRef?.get()?.invoke(
                        upcomingVisitView.actionButtonState,
                        layoutPosition
                    )
                }
            }
        }
    }

    private inner class PreviousVisitEntityViewHolder(itemView: View) : VisitViewHolder(itemView) {
        fun bind(item: PreviousVisitView) {
            with(itemView) {
                // Clears any row click listener, so a previous row never reports a row tap to
                // clickListenerRef.
                setOnClickListener(null)

                requireViewById<TextView>(R.id.startDate).text = item.startDate
                requireViewById<TextView>(R.id.startTime).text = item.startTime
                requireViewById<TextView>(R.id.timeZone).apply {
                    text = item.timeZone
                    visibility = if (item.timeZone.isBlank()) View.GONE else View.VISIBLE
                }

                requireViewById<TextView>(R.id.duration).text = item.duration
                requireViewById<TextView>(R.id.className).text = item.className

                if (item.staffName.isNotBlank()) {
                    requireViewById<TextView>(R.id.staffName).apply {
                        text = item.staffName
                        visibility = View.VISIBLE
                    }
                } else {
                    requireViewById<TextView>(R.id.staffName).apply {
                        visibility = View.GONE
                    }
                }

                requireViewById<TextView>(R.id.locationName).apply {
                    text = item.locationName
                }

                // The rating bar shows only when the rating state is VisitReviewed, whose nested
                // rating value is converted to a Float for RatingBar.
                if (item.ratingState is ProfileEvent.VisitReviewed) {
                    requireViewById<RatingBar>(R.id.ratingBar).apply {
                        this.visibility = View.VISIBLE
                        this.rating = item.ratingState.rating.rating.toFloat()
                    }
                } else {
                    requireViewById<RatingBar>(R.id.ratingBar).visibility = View.GONE
                }

                // ButtonLabel.Empty hides the action button; any other label shows it and reports
                // its state and current layout position through actionListenerRef.
                if (item.actionButtonState is ButtonLabel.Empty) {
                    requireViewById<Button>(R.id.actionButton).visibility = View.GONE
                } else {
                    requireViewById<Button>(R.id.actionButton).apply {
                        this.visibility = View.VISIBLE
                        text = item.actionButtonState.label
                    }

                    // Registered through onDebounceClickDo, unlike the upcoming row's plain
                    // setOnClickListener.
                    requireViewById<Button>(R.id.actionButton).onDebounceClickDo {
                        actionListenerRef?.get()?.invoke(item.actionButtonState, layoutPosition)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Row type ids for the three custom rows; getItemViewType, createViewHolder and
         * getLayoutResId must all use these same three values.
         */
        private const val VIEWTYPE_UPCOMING = -590
        private const val VIEWTYPE_PREVIOUS = -591
        private const val VIEWTYPE_EMPTY = -589

        /**
         * Creates an implementation of a [BaseListAdapter.SectionHeaderProvider] that can be used
         * as the title of a section header as a string.
         *
         * @param context the context for which to create the provider. This is used as a way of
         * obtaining and retaining string resources.
         * @return the provider
         */
        fun createHeaderProvider(context: Context): BaseListAdapter.SectionHeaderProvider<VisitEntityPresentationState> {
            // The provider keeps the given context and looks up header strings each time a title
            // is requested.
            return ContextSectionHeaderProvider(context)
        }

        /**
         * A [BaseListAdapter.SectionHeaderProvider] that titles sections by the visit direction.
         */
        private class ContextSectionHeaderProvider constructor(private val context: Context) :
            BaseListAdapter.SectionHeaderProvider<VisitEntityPresentationState> {
            override fun getSectionTitle(item: VisitEntityPresentationState): String {
                // Example: an item whose direction is UPCOMING gets the upcoming header label;
                // every other direction falls through to the previous label.
                val headerRes = if (item.direction == VisitFilter.UPCOMING) {
                    R.string.profile_schedule_upcoming_section_header_label
                } else {
                    R.string.profile_schedule_previous_section_header_label
                }
                return context.getString(headerRes)
            }

        }
    }
}
