package com.weldaza.fma.feature.profile

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.ViewIds
import com.weldaza.fma.model2.VisitEntity
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.fma.feature.profile.domain.VisitFilter
import com.weldaza.fma.feature.profile.presentation.ActionButtons.ButtonLabel
import com.weldaza.fma.feature.profile.presentation.EmptyActionState
import com.weldaza.fma.feature.profile.presentation.PreviousVisitView
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.fma.feature.profile.presentation.ProfileEvent
import com.weldaza.fma.feature.profile.presentation.UpcomingVisitView
import com.weldaza.fma.feature.profile.presentation.VisitEntityPresentationState
import com.weldaza.fma.feature.profile.presentation.mapping.isUpcoming
import com.weldaza.fma.feature.profile.presentation.mapping.toPreviousVisitPresentation
import com.weldaza.fma.feature.profile.presentation.mapping.toUpcomingEmptyPresentation
import com.weldaza.fma.feature.profile.presentation.mapping.toUpcomingVisitPresentation
import com.weldaza.fma.util.android.context.resolveColorAttribute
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
    private var actionListenerRef: WeakReference<((ButtonLabel, Int) -> Unit)?>? = null
    private var exploreListenerRef: WeakReference<((ProfileAction) -> Unit)?>? = null
    private var clickListenerRef: WeakReference<((VisitEntity) -> Unit)?>? = null

    init {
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
        val availabilityStateItem = super.getTypedItem(position)
        val itemsInSection =
            itemsForSection(context.getString(R.string.profile_schedule_upcoming_section_header_label))
        if (itemsInSection.isEmpty()) {
            add(VisitEntityPresentationState.Empty(VisitFilter.UPCOMING))
        }
        return availabilityStateItem
    }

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
        if (viewType != VIEWTYPE_SCHEDULE_HEADER) {
            return viewType
        }

        return when (val item = getItem(position) as VisitEntityPresentationState) {
            is VisitEntityPresentationState.Available -> {
                if (isUpcoming(item.entity)) VIEWTYPE_UPCOMING else VIEWTYPE_PREVIOUS
            }

            is VisitEntityPresentationState.Empty -> VIEWTYPE_EMPTY
        }
    }

    override fun bindViewHolder(
        position: Int,
        holder: RecyclerView.ViewHolder,
        itemViewType: Int
    ) {
        when (val item = getItem(position) as VisitEntityPresentationState) {
            is VisitEntityPresentationState.Empty -> {
                (holder as EmptyVisitEntityViewHolder).bind(
                    toUpcomingEmptyPresentation(item, context)
                )
            }

            is VisitEntityPresentationState.Available -> {
                when (itemViewType) {
                    VIEWTYPE_PREVIOUS -> {
                        (holder as PreviousVisitEntityViewHolder).bind(
                            toPreviousVisitPresentation(
                                visitEntity = item.entity,
                                context = context
                            )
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
        return when (viewType) {
            VIEWTYPE_PREVIOUS -> PreviousVisitEntityViewHolder(view)
            VIEWTYPE_UPCOMING -> UpcomingVisitEntityViewHolder(view)
            VIEWTYPE_EMPTY -> EmptyVisitEntityViewHolder(view)

            else -> throw IllegalStateException("Invalid view type")
        }
    }

    override fun createBaseViewHolder(convertView: View): ViewHolder {
        return RightIconViewHolder(convertView)
    }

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
            return itemView.findViewById<ImageView>(ViewIds.rightIcon)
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
                findViewById<TextView>(ViewIds.emptyHeading).setText(item.heading)
                findViewById<TextView>(ViewIds.emptySubheading).setText(item.subheading)

                if (item.action is ProfileAction.LabeledAction) {
                    findViewById<Button>(ViewIds.exploreButton).apply {
                        this.visibility = View.VISIBLE
                        this.text = item.action.label
                    }
                    findViewById<Button>(ViewIds.exploreButton).setOnClickListener {
                        exploreListenerRef?.get()?.invoke(item.action)
                    }
                } else {
                    findViewById<Button>(ViewIds.exploreButton).visibility = View.GONE
                }
            }
        }
    }

    private inner class UpcomingVisitEntityViewHolder(itemView: View) : VisitViewHolder(itemView) {
        fun bind(entity: VisitEntity) {
            val upcomingVisitView = toUpcomingVisitPresentation(entity = entity, context = context)

            itemView.setOnClickListener {
                clickListenerRef?.get()?.invoke(entity)
            }

            with(itemView) {
                findViewById<TextView>(ViewIds.startDate).text = upcomingVisitView.startDate
                findViewById<TextView>(ViewIds.startTime).text = upcomingVisitView.startTime
                findViewById<TextView>(ViewIds.timeZone).apply {
                    text = upcomingVisitView.timeZone
                    visibility = if (upcomingVisitView.timeZone.isBlank()) View.GONE else View.VISIBLE
                }

                findViewById<TextView>(ViewIds.duration).text = upcomingVisitView.duration
                findViewById<TextView>(ViewIds.className).text = upcomingVisitView.className

                if (upcomingVisitView.staffName.isNotBlank()) {
                    findViewById<TextView>(ViewIds.staffName).apply {
                        this.text = upcomingVisitView.staffName
                        this.visibility = View.VISIBLE
                    }

                    findViewById<TextView>(ViewIds.staffSubstituteLabel).apply {
                        this.visibility =
                            if (upcomingVisitView.substituteStaff) View.VISIBLE else View.GONE
                    }
                    findViewById<TextView>(ViewIds.staffName).setTextColor(
                        resolveColorAttribute(
                            findViewById<TextView>(ViewIds.staffName).context,
                            if (upcomingVisitView.substituteStaff) R.attr.brandColorSecondary else R.attr.secondaryTextColor
                        )
                    )
                } else {
                    findViewById<TextView>(ViewIds.staffName).apply {
                        this.visibility = View.GONE
                    }
                }

                findViewById<TextView>(ViewIds.locationName).apply {
                    this.text = upcomingVisitView.locationName
                }

                if (upcomingVisitView.waitlistPosition.isNotEmpty()) {
                    findViewById<TextView>(ViewIds.waitlistLabel).apply {
                        this.visibility = View.VISIBLE
                    }
                    findViewById<TextView>(ViewIds.waitlistPosition).apply {
                        this.text = upcomingVisitView.waitlistPosition
                        this.visibility = View.VISIBLE
                    }
                } else {
                    findViewById<TextView>(ViewIds.waitlistLabel).apply {
                        this.visibility = View.GONE
                    }
                    findViewById<TextView>(ViewIds.waitlistPosition).apply {
                        this.visibility = View.GONE
                    }
                }

                findViewById<Button>(ViewIds.actionButton).apply {
                    text = upcomingVisitView.actionButtonState.label
                }
                findViewById<Button>(ViewIds.actionButton).setOnClickListener {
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
                setOnClickListener(null)

                findViewById<TextView>(ViewIds.startDate).text = item.startDate
                findViewById<TextView>(ViewIds.startTime).text = item.startTime
                findViewById<TextView>(ViewIds.timeZone).apply {
                    text = item.timeZone
                    visibility = if (item.timeZone.isBlank()) View.GONE else View.VISIBLE
                }

                findViewById<TextView>(ViewIds.duration).text = item.duration
                findViewById<TextView>(ViewIds.className).text = item.className

                if (item.staffName.isNotBlank()) {
                    findViewById<TextView>(ViewIds.staffName).apply {
                        text = item.staffName
                        visibility = View.VISIBLE
                    }
                } else {
                    findViewById<TextView>(ViewIds.staffName).apply {
                        visibility = View.GONE
                    }
                }

                findViewById<TextView>(ViewIds.locationName).apply {
                    text = item.locationName
                }

                if (item.ratingState is ProfileEvent.VisitReviewed) {
                    findViewById<RatingBar>(ViewIds.ratingBar).apply {
                        this.visibility = View.VISIBLE
                        this.rating = item.ratingState.rating.score
                    }
                } else {
                    findViewById<RatingBar>(ViewIds.ratingBar).visibility = View.GONE
                }

                if (item.actionButtonState is ButtonLabel.Empty) {
                    findViewById<Button>(ViewIds.actionButton).visibility = View.GONE
                } else {
                    findViewById<Button>(ViewIds.actionButton).apply {
                        this.visibility = View.VISIBLE
                        text = item.actionButtonState.label
                    }

                    findViewById<Button>(ViewIds.actionButton).onDebounceClickDo {
                        actionListenerRef?.get()?.invoke(item.actionButtonState, layoutPosition)
                    }
                }
            }
        }
    }

    companion object {
        private const val VIEWTYPE_SCHEDULE_HEADER = -59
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
            return ContextSectionHeaderProvider(context)
        }

        /**
         * A [BaseListAdapter.SectionHeaderProvider] that titles sections by the visit direction.
         */
        private class ContextSectionHeaderProvider constructor(private val context: Context) :
            BaseListAdapter.SectionHeaderProvider<VisitEntityPresentationState> {
            override fun getSectionTitle(item: VisitEntityPresentationState): String {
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
