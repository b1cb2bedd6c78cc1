/*
 * Shows the video categories screen, switching between a signed-out prompt and signed-in content,
 * and showing a shimmer placeholder while categories load. A RecyclerView combines three adapters:
 * a single-row video list, a paged category list and a loading-state footer. Four view model
 * LiveData streams drive the screen. One feeds the footer, one picks which panels and messages are
 * visible for each category request, one supplies paged lists, and one toggles the location menu
 * item. Each crossfade animator is stored as the root container's tag so that the next request can
 * cancel it. View properties are looked up on every access through requireView, so they only work
 * while the fragment has a view.
 */
package com.weldaza.fma.feature.video

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.widget.ConcatAdapter
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.common.view.bindEmptyMessage
import com.weldaza.fma.feature.common.view.bindEmptyMessageWithAction
import com.weldaza.fma.feature.common.view.bindErrorMessage
import com.weldaza.fma.feature.common.view.createCrossfadeAnimator
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.fma.feature.location.LocationPickerDialogFragment
import com.weldaza.fma.feature.navigation.results.ClientVerificationState
import com.weldaza.fma.feature.video.data.error.VideoLoadException
import com.weldaza.fma.feature.video.domain.interactor.model.CategoryRequest
import com.weldaza.fma.animation.ShimmerGroupDelayAnimation
import com.weldaza.fma.animation.setupGroupAnimation
import com.weldaza.fma.j.a.navigation.setupWithNavControllerTopDestinations
import com.weldaza.fma.loadingstate.LoadingState
import com.weldaza.fma.loadingstate.LoadingStateAdapter
import com.weldaza.willowlondon.R
import com.newrelic.agent.android.instrumentation.Instrumented
import app.video.model.CategoryItem
import app.video.domain.Video
import app.video.domain.VideoCategory
import timber.log.Timber

@Instrumented
class VideoCategoriesFragment : Fragment(R.layout.fragment_video), Toolbar.OnMenuItemClickListener {
    /**
     * Created on first access, which happens in onViewCreated on the main thread; that is why the
     * lazy delegate skips synchronization.
     */
    private val viewModel: VideoCategoriesViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        VideoCategoriesFragmentViewModelProvider(
            this,
            null,
            null,
            VideoCategoriesFragmentScopeProvider(this),
            null,
        )
    )

    /**
     * The adapters are created once per fragment instance and are reattached to each new
     * RecyclerView. Category clicks open the category screen and video clicks open the video
     * detail screen.
     */
    private val pagedVideoAdapter = VideoPagedAdapter(
        onCategoryClick = ::navigateToCategory,
        onVideoClick = ::navigateToVideo,
    )
    /**
     * Its list holds at most one entry: the whole item list from a Loaded request, shown as one
     * row.
     */
    private val videoListAdapter = VideoCategoriesAdapter(
        onVideoClick = ::navigateToVideo
    )
    private val loadStateAdapter = LoadingStateAdapter()
    /**
     * Built in onViewCreated; started and cancelled only through showShimmer.
     */
    private var shimmerAnimator: AnimatorSet? = null

    /**
     * Throws if the fragment has no view or the id is missing from the layout. Nothing is cached,
     * so each getter always resolves against the current view.
     */
    private fun <T : View> find(id: Int): T = ViewCompat.requireViewById(requireView(), id)
    private val appToolbar: Toolbar get() = find(R.id.appToolbar)
    private val signInHeader: TextView get() = find(R.id.signInHeader)
    private val signIn: View get() = find(R.id.signIn)
    private val createAccount: View get() = find(R.id.createAccount)
    private val categoryList: RecyclerView get() = find(R.id.categoryList)
    private val swipeContainer: SwipeRefreshLayout get() = find(R.id.swipeContainer)
    private val rootContainer: View get() = find(R.id.rootContainer)
    private val shimmer_scrolling_content: View get() = find(R.id.shimmer_scrolling_content)
    private val emptyLayout: View get() = find(R.id.emptyLayout)
    private val loggedOutState: View get() = find(R.id.loggedOutState)
    private val loggedInState: View get() = find(R.id.loggedInState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(appToolbar) {
            setupWithNavControllerTopDestinations(findNavController())
            inflateMenu(R.menu.menu_video)
            setOnMenuItemClickListener(this@VideoCategoriesFragment)
        }

        signInHeader.setText(R.string.sign_in_to_browse_header)
        // Both buttons open the same authentication destination; only the start mode differs,
        // LOGIN here and CREATE_ACCOUNT below.
        signIn.onDebounceClickDo {
            findNavController().navigate(
                VideoCategoriesFragmentDirections.actionToAuthentication(
                    AuthenticationActivity.StartMode.LOGIN
                )
            )
        }
        createAccount.onDebounceClickDo {
            findNavController().navigate(
                VideoCategoriesFragmentDirections.actionToAuthentication(
                    AuthenticationActivity.StartMode.CREATE_ACCOUNT
                )
            )
        }

        // Must run before the observers below can call showShimmer; while shimmerAnimator is null,
        // the safe calls there skip the group animation.
        buildShimmerAnimator()

        // Adapter order is display order: the loaded video row first, then the paged categories,
        // with the loading footer last.
        categoryList.adapter = ConcatAdapter(
            videoListAdapter, pagedVideoAdapter, loadStateAdapter
        )

        swipeContainer.setOnRefreshListener {
            // The built-in spinner is cleared at once because the shimmer placeholder takes over
            // as the progress indicator.
            swipeContainer.isRefreshing = false
            showShimmer(true)
            reloadCategories()
        }

        viewModel.state.observe(viewLifecycleOwner, Observer { state: LoadingState ->
            loadStateAdapter.loadingState = state
        })

        viewModel.getCategoryRequests().observe(viewLifecycleOwner, Observer { state: CategoryRequest ->
            swipeContainer.isRefreshing = false
            // Stop the crossfade started by showShimmer, if one is running
            rootContainer.getTag()?.let { (it as? AnimatorSet)?.cancel() }

            when (state) {
                CategoryRequest.LoggedOut -> {
                    showShimmer(false)
                    showLoggedInState(false)
                }
                CategoryRequest.Completed -> {
                    showLoggedInState(true)
                    // Completed keeps the placeholder up instead of revealing the list.
                    showShimmer(true)
                }
                CategoryRequest.Empty -> {
                    showLoggedInState(true)
                    showShimmer(false)
                    // The empty message appears only when the paged adapter has no list or an
                    // empty one; existing paged content stays visible.
                    showEmptyState(pagedVideoAdapter.currentList.isNullOrEmpty())
                }
                is CategoryRequest.Loaded -> {
                    showLoggedInState(true)
                    showShimmer(false)
                    showEmptyState(false)
                    // For example, three loaded videos become a one-element list wrapping those
                    // three, while zero videos submit an empty list and the row disappears.
                    videoListAdapter.submitList(if (state.items.isEmpty()) listOf() else listOf(state.items))
                    // Invalidating the current data source makes the paged list reload its pages;
                    // with no current list there is nothing to invalidate.
                    pagedVideoAdapter.currentList?.dataSource?.invalidate()
                }
                is CategoryRequest.Forbidden -> {
                    showLoggedInState(true)
                    showShimmer(false)
                    showError(state.error)
                }
                is CategoryRequest.Failed -> {
                    showLoggedInState(true)
                    Timber.e(state.error, "Failed to load videos")
                    showShimmer(false)
                    showError(state.error)
                }
            }
        })

        // Null emissions are ignored, so the adapter keeps its previous list.
        viewModel.categoriesPagedList.observe(viewLifecycleOwner, Observer { list: PagedList<CategoryItem>? ->
            if (list != null) {
                submitPagedList(list)
            }
        })

        viewModel.locationPickerVisible.observe(viewLifecycleOwner, Observer { visible: Boolean ->
            appToolbar.menu.findItem(R.id.locationSelector)?.run { isVisible = visible }
        })
    }

    /**
     * Groups four sets of placeholder views, sized 3, 4, 4 and 4, into one staggered animation.
     * Every listed id must exist in the layout, or find throws.
     */
    private fun buildShimmerAnimator() {
        val animatorSet = AnimatorSet()
        animatorSet.setupGroupAnimation(
            ShimmerGroupDelayAnimation,
            listOf(find(R.id.shimmerGroup1Item1), find(R.id.shimmerGroup1Item2), find(R.id.shimmerGroup1Item3)),
            listOf(find(R.id.shimmerGroup2Item1), find(R.id.shimmerGroup2Item2), find(R.id.shimmerGroup2Item3), find(R.id.shimmerGroup2Item4)),
            listOf(find(R.id.shimmerGroup3Item1), find(R.id.shimmerGroup3Item2), find(R.id.shimmerGroup3Item3), find(R.id.shimmerGroup3Item4)),
            listOf(find(R.id.shimmerGroup4Item1), find(R.id.shimmerGroup4Item2), find(R.id.shimmerGroup4Item3), find(R.id.shimmerGroup4Item4)),
        )
        shimmerAnimator = animatorSet
    }

    /**
     * The message is bound even when hiding the empty layout, so it is rebound on every call.
     */
    private fun showEmptyState(empty: Boolean) {
        categoryList.visibility = if (empty) View.GONE else View.VISIBLE
        emptyLayout.visibility = if (empty) View.VISIBLE else View.GONE

        emptyLayout.bindEmptyMessage(
            header = getString(R.string.video_empty_header),
            subHeader = getString(R.string.video_empty_sub_header),
            iconRes = R.drawable.ic_play,
        )
    }

    /**
     * A new dialog is created on each menu click, and its callback is set before show so that no
     * event is missed.
     */
    private fun showLocationPicker() {
        LocationPickerDialogFragment.newInstance().apply {
            callback = object : LocationPickerDialogFragment.PickerCallback {
                override fun onOtherLocationsClick() {
                    this@VideoCategoriesFragment.findNavController().navigate(
                        VideoCategoriesFragmentDirections.actionToInitLocation()
                    )
                }

                override fun onLocationSelected(result: ApiResult<ClientVerificationState>) {
                    // Only failures are surfaced; a successful selection needs no action here.
                    if (result is ApiResult.Failure) {
                        showError(result.error)
                    }
                }
            }
            show(
                this@VideoCategoriesFragment.childFragmentManager,
                LocationPickerDialogFragment::class.java.canonicalName
            )
        }
    }

    private fun showLoggedInState(isLoggedIn: Boolean) {
        loggedOutState.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
        loggedInState.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
    }

    /**
     * Crossfades between the list container and the shimmer content in the requested direction. It
     * records the animator as the root tag so that the next category request can cancel it, and
     * starts or cancels the shimmer group animation to match.
     */
    private fun showShimmer(show: Boolean) {
        if (show) {
            val crossfadeAnimator = createCrossfadeAnimator(
                swipeContainer,
                shimmer_scrolling_content,
            )
            rootContainer.setTag(crossfadeAnimator)
            crossfadeAnimator.start()
            shimmerAnimator?.start()
        } else {
            val crossfadeAnimator = createCrossfadeAnimator(
                shimmer_scrolling_content,
                swipeContainer,
            )
            rootContainer.setTag(crossfadeAnimator)
            crossfadeAnimator.start()
            shimmerAnimator?.cancel()
        }
    }

    /**
     * Used by both swipe-to-refresh and the error layout's refresh action; only the swipe path
     * shows the shimmer first.
     */
    private fun reloadCategories() {
        viewModel.reloadCategories()
    }

    private fun submitPagedList(list: PagedList<CategoryItem>) {
        pagedVideoAdapter.submitList(list)
    }

    private fun navigateToCategory(category: VideoCategory) {
        findNavController().navigate(
            VideoCategoriesFragmentDirections.actionToVideoCategory(category.id)
        )
    }

    private fun navigateToVideo(video: Video) {
        findNavController().navigate(
            VideoCategoriesFragmentDirections.actionToVideoDetail(video.id)
        )
    }

    /**
     * Forbidden and Failed requests and failed location picks all land here. VideoLoadException
     * maps to the no-payment layout, NetworkUnavailableException to the network-specific text, and
     * anything else to the generic text.
     */
    private fun showError(error: Throwable) {
        Timber.e(error, "An error Occurred")
        when (error) {
            is VideoLoadException -> showNoPaymentLayout()
            is NetworkUnavailableException -> showErrorLayout(
                getString(R.string.generic_error_message_network_unavailable_header),
                getString(R.string.generic_error_message_network_unavailable_sub_header)
            )
            else -> showErrorLayout(
                getString(R.string.generic_error_message_header),
                getString(R.string.generic_error_message_sub_header)
            )
        }
    }

    /**
     * Hides the list and shows the no-payment message with its icon and action label in the shared
     * empty layout.
     */
    private fun showNoPaymentLayout() {
        categoryList.visibility = View.GONE
        emptyLayout.visibility = View.VISIBLE

        emptyLayout.bindEmptyMessageWithAction(
            header = getString(R.string.video_no_payment_header),
            subHeader = getString(R.string.video_no_payment_sub_header),
            iconRes = R.drawable.ic_no_payment,
            actionText = getString(R.string.video_no_payment_button),
        )
    }

    /**
     * Reuses the empty layout for errors, with a refresh action that reloads the categories.
     */
    private fun showErrorLayout(header: String, subHeader: String) {
        categoryList.visibility = View.GONE
        emptyLayout.visibility = View.VISIBLE

        emptyLayout.bindErrorMessage(
            header = header,
            subHeader = subHeader,
            refreshAction = {
                reloadCategories()
            },
        )
    }

    /**
     * Returning true marks the filter and location items as handled; any other id returns false so
     * the click can be handled elsewhere.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean =
        when (item.itemId) {
            // The filter item currently only logs the press.
            R.id.filter -> {
                Timber.d("Filter button pressed")
                true
            }
            R.id.locationSelector -> {
                showLocationPicker()
                true
            }
            else -> false
        }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()
    }
}
