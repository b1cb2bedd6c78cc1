/*
 * Shows one video category. A view model built with the categoryId argument supplies a videos
 * result and two loading states, and a ConcatAdapter puts a load-state row after the videos. A
 * failed result or a failed initial load swaps the list for an error layout whose retry brings the
 * list back and fetches again.
 */
package com.weldaza.fma.feature.video

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.common.view.bindErrorMessage
import com.weldaza.fma.loadingstate.LoadingState
import com.weldaza.fma.loadingstate.LoadingStateAdapter
import com.weldaza.willowlondon.R
import org.koin.core.parameter.parametersOf

/**
 * A video category: its name and the paged list of its videos, loaded page by page as the member scrolls.
 */
class VideoCategoryFragment : Fragment(R.layout.fragment_video_category) {

    /**
     * If the argument is missing, this is an empty string; with no arguments bundle at all,
     * requireArguments throws.
     */
    private val categoryId: String get() = requireArguments().getString("categoryId").orEmpty()

    /**
     * The lazy delegate has no locking, so the view model must first be read on the main thread;
     * categoryId is read at that point and passed to the provider.
     */
    private val viewModel: VideoCategoryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        VideoCategoryViewModelProvider(this, null, null, VideoCategoriesFragmentScopeProvider(this)) {
            parametersOf(categoryId)
        }() as VideoCategoryViewModel
    }

    private val videoAdapter = VideoListAdapter()
    /**
     * The retry lambda reads viewModel only when it runs, so creating this field does not build
     * the view model.
     */
    private val loadStateAdapter = LoadingStateAdapter { viewModel.fetchVideos() }

    private fun <T : View> find(id: Int): T = ViewCompat.requireViewById(requireView(), id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = find<MaterialToolbar>(R.id.toolbar)
        toolbar.setupWithNavController(findNavController())
        val swipeContainer = find<SwipeRefreshLayout>(R.id.swipeContainer)
        swipeContainer.setOnRefreshListener {
            // The swipe spinner is hidden at once; any progress shows in the load-state row
            // instead.
            swipeContainer.isRefreshing = false
            viewModel.reload()
        }
        videoAdapter.onItemClick = { video ->
            findNavController().navigate(VideoCategoryDirections.toVideoDetail(video.id))
        }
        find<RecyclerView>(R.id.categoryVideoList).adapter = ConcatAdapter(videoAdapter, loadStateAdapter)

        viewModel.videos.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is ApiResult.Success -> {
                    toolbar.title = result.value.category.name
                    videoAdapter.submitList(result.value.videos)
                }
                is ApiResult.Failure -> showError()
            }
        })
        // Both loading states feed the same row, so whichever of them emits last decides what the
        // row shows.
        viewModel.initialLoadingState.observe(viewLifecycleOwner, Observer { state ->
            loadStateAdapter.loadingState = state
            if (state is LoadingState.Error) showError()
        })
        viewModel.moreLoadingState.observe(viewLifecycleOwner, Observer { state -> loadStateAdapter.loadingState = state })

        // Fetches only when the view model holds no result yet, so a recreated view reuses the
        // videos already loaded.
        if (viewModel.videos.value == null) viewModel.fetchVideos()
    }

    private fun showError() {
        find<View>(R.id.swipeContainer).visibility = View.GONE
        find<View>(R.id.emptyLayout).apply {
            visibility = View.VISIBLE
            // The retry reverses the swap before fetching, so the list is visible again when new
            // results arrive.
            bindErrorMessage(getString(R.string.generic_error_message_header), getString(R.string.generic_error_message_sub_header)) {
                visibility = View.GONE
                find<View>(R.id.swipeContainer).visibility = View.VISIBLE
                viewModel.fetchVideos()
            }
        }
    }
}
