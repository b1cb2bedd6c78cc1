/*
 * Shows the member's visits in a RecyclerView fed by ProfileScheduleViewModel.visits. Each
 * successful load replaces the adapter, and each failure shows the network error dialog. The
 * visits are fetched again in onStart, after a successful cancel and after any result from the
 * review dialog. Row taps open the visit's URI, and row buttons go through onAction to the review
 * dialog or a cancellation.
 */
package com.weldaza.fma.feature.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.TaskStackBuilder
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.profile.presentation.AvailabilityState
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialogFragment
import com.weldaza.fma.feature.profile.presentation.buttons.ButtonLabel
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.fma.model2.VisitEntity
import com.weldaza.fma.review.ReviewDetailsDialog
import com.weldaza.willowlondon.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile's visits tab: the member's upcoming visits (or that they have none) and their previous ones; an
 * upcoming visit's Cancel cancels the booking or leaves the waitlist, and the list loads again.
 */
class ScheduleFragment : BmaFragment() {

    private val viewModel: ProfileScheduleViewModel by viewModel()
    /**
     * Starts a back stack that holds only the visit intent; CLEAR_TOP clears the activities above
     * an existing instance of the target instead of stacking a duplicate.
     */
    private val clickListener: (VisitEntity) -> Unit = {
        val intent = Intent(Intent.ACTION_VIEW, viewModel.buildVisitUri(it))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        TaskStackBuilder.create(requireContext()).addNextIntent(intent).startActivities()
    }
    /**
     * Does nothing; setListeners takes a third listener, and this fills that slot.
     */
    private val exploreListener: (ProfileAction) -> Unit = { }
    /**
     * Rebuilt with each adapter, so onAction always reads positions from the adapter currently
     * shown.
     */
    private var actionListener: ((ButtonLabel, Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.requireViewById<RecyclerView>(R.id.profileList)
        list.layoutManager = LinearLayoutManager(requireContext())
        // The observer is bound to viewLifecycleOwner, so it is dropped with the view. Results
        // other than Success and Failure are ignored.
        viewModel.visits.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is ApiResult.Success -> list.adapter = ProfileScheduleVisitAdapter(requireContext(), result.value).also {
                    // The adapter holds its listeners weakly: the fragment keeps them.
                    actionListener = { label, position -> onAction(it, label, position) }
                    it.setListeners(clickListener, actionListener!!, exploreListener)
                }
                is ApiResult.Failure -> NetworkErrorDialogFragment().show(childFragmentManager, null)
            }
        })
        // The review dialog's result (an edit or a deletion) changes the previous visits' reviews.
        childFragmentManager.setFragmentResultListener("review.details.dialog.request", viewLifecycleOwner) { _, _ ->
            viewModel.fetchVisits()
        }
    }

    override fun onStart() {
        super.onStart()
        // Fetching here reloads the visits each time the screen comes back to the foreground, for
        // example after the visit opened by clickListener is closed.
        viewModel.fetchVisits()
    }

    private fun onAction(adapter: ProfileScheduleVisitAdapter, label: ButtonLabel, position: Int) {
        // An item that is not AvailabilityState.Available, or that has no entity, ends the action
        // here.
        val visit = (adapter.getItem(position) as? AvailabilityState.Available)?.entity ?: return
        if (label is ButtonLabel.EditReview || label is ButtonLabel.RateAndReview) {
            // Both review labels open the same dialog. Its result reaches the listener set in
            // onViewCreated, which refetches the visits.
            ReviewDetailsDialog.forVisit(visit.siteVisitId).show(childFragmentManager, null)
            return
        }
        // Any other label is ignored.
        if (label !is ButtonLabel.Cancel) return
        // Each tap adds a new observer to the LiveData that cancel returns. On success the whole
        // list is fetched again rather than the row being removed locally.
        viewModel.cancel(visit) { }.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is ApiResult.Success -> viewModel.fetchVisits()
                is ApiResult.Failure -> NetworkErrorDialogFragment().show(childFragmentManager, null)
            }
        })
    }

    companion object {
        /**
         * The key under which newInstance stores datesUri; a null Uri is stored as null.
         */
        private const val ARG_DATES_URI = "datesUri"

        fun newInstance(datesUri: Uri?): ScheduleFragment =
            ScheduleFragment().apply { arguments = bundleOf(ARG_DATES_URI to datesUri) }
    }
}
