/*
 * Plays one video given by navigation arguments, attaching the view model's player to an ExoPlayer
 * PlayerView and switching between a thumbnail overlay and the live player. onViewCreated sets
 * window flags for the orientation, attaches the player, wires the click handlers and observers,
 * and only then asks for the last known position. Showing the thumbnail also turns playWhenReady
 * off, and hiding it turns it on. After playback ends, or when a saved position exists, an overlay
 * offers share, or resume with a progress bar. onDestroyView detaches the player and clears the
 * fullscreen flags.
 */
package com.weldaza.fma.feature.video

import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.weldaza.fma.feature.common.view.onDebounceClickDo
import com.weldaza.fma.feature.navigation.NavigationBarViewModel as Navigator
import com.weldaza.fma.feature.video.domain.PlaybackState
import com.weldaza.fma.feature.video.presentation.VideoPlayerView
import com.weldaza.fma.feature.video.presentation.fill
import com.weldaza.willowlondon.R
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import app.video.model.VideoState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.roundToInt
import timber.log.Timber

class VideoPlayerFragment : Fragment(R.layout.fragment_video_player) {

    private val args by navArgs<VideoPlayerFragmentArgs>()
    /**
     * Read from the navigation arguments on each access; the video id, URL, duration and aspect
     * ratio all come from here.
     */
    private val videoView: VideoPlayerView
        get() = args.videoView

    /**
     * Koin builds the view model with the video id as its parameter, so each video gets its own
     * view model state.
     */
    private val viewModel by viewModel<VideoPlayerViewModel> { parametersOf(videoView.videoId) }
    /**
     * Shared with the activity, so hiding or showing the navigation bar here affects the
     * activity's bar.
     */
    private val navigator by sharedViewModel<Navigator>()

    /**
     * Each getter below looks the view up again on every access; requireView throws outside the
     * view's lifetime and requireViewById throws if the id is absent.
     */
    private fun <T : View> find(id: Int): T = ViewCompat.requireViewById(requireView(), id)
    private val videoPlayerView: PlayerView get() = find(R.id.videoPlayerView)
    private val videoThumbnailContainer: View get() = find(R.id.videoThumbnailContainer)
    private val videoThumbnail: ImageView get() = find(R.id.videoThumbnail)
    private val videoThumbnailPlay: View get() = find(R.id.videoThumbnailPlay)
    private val videoCompletedActions: View get() = find(R.id.videoCompletedActions)
    private val resumeOrShareButton: Button get() = find(R.id.resumeOrShareButton)
    private val replayButton: View get() = find(R.id.replayButton)
    private val linearProgress: ProgressBar get() = find(R.id.linearProgress)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Landscape hides the navigation bar and goes fullscreen; any other orientation restores
        // both.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                navigator.setNavigationVisible(false)
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            else -> {
                navigator.setNavigationVisible(true)
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }

        videoPlayerView.player = viewModel.player

        setupUi()
        addObservers()

        // Called after addObservers so StateObserver is already registered when the saved position
        // arrives.
        viewModel.fetchLastKnownVideoPosition(videoView.videoId)
    }

    override fun onStop() {
        super.onStop()
        viewModel.pauseWithDelay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player belongs to the view model and outlives this view, so it is unbound here.
        videoPlayerView.player = null

        // Cleared whatever the orientation was, so the next screen does not stay fullscreen.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    private fun setupUi() {
        setAspectRatio(videoView.aspectRatio)
        videoThumbnailContainer.onDebounceClickDo {
            viewModel.playUrl(videoView.videoPlaybackUrl)
        }

        replayButton.onDebounceClickDo {
            viewModel.playUrl(videoView.videoPlaybackUrl)
            // Hides the actions overlay, but showCompletedActions keeps the thumbnail visible and
            // disables its click.
            showCompletedActions(false)
        }
    }

    private fun addObservers() {
        viewModel.videoPlayerState
            .observe(viewLifecycleOwner, Observer {
                Timber.tag("PlayerState").d(it.toString())
                // On Ended, playWhenReady is turned off and the share overlay is shown.
                if (it is PlaybackState.Ended) {
                    viewModel.setPlayWhenReady(false)
                    showFinishedState()
                }
            })

        viewModel.lastKnownVideo
            .observe(viewLifecycleOwner, StateObserver())

        viewModel.showThumbnail
            .observe(viewLifecycleOwner, Observer { showThumbnail ->
                updateThumbnailVisibility(showThumbnail = showThumbnail)
            })
    }

    // Applies the last known playback state once, then stops observing it.
    private inner class StateObserver : Observer<VideoState> {
        override fun onChanged(videoState: VideoState?) {
            Timber.tag("InitialState").d("State Ready = $videoState")
            with(viewModel) {
                // Saved state is applied only when the player is not already playing.
                if (!player.isPlaying) {
                    when (videoState) {
                        is VideoState.CompletedState -> showFinishedState()
                        is VideoState.InProgressState -> {
                            showResumeState(videoState.progressMillis)

                            // The resume button restarts the URL and then seeks the player bound
                            // to the view to the saved position.
                            resumeOrShareButton.onDebounceClickDo {
                                viewModel.playUrl(videoView.videoPlaybackUrl)
                                videoPlayerView.player?.let {
                                    it.seekTo(videoState.progressMillis)
                                }
                                showCompletedActions(false)
                            }
                        }
                        is VideoState.UnwatchedState, null -> {
                        }
                    }
                }
                // Removed even when the player was playing, so later emissions are ignored.
                lastKnownVideo.removeObservers(viewLifecycleOwner)
            }
        }
    }

    private fun showResumeState(positionMilliseconds: Long) {
        showCompletedActions(true)
        resumeOrShareButton.text = getString(R.string.video_button_label_resume)
        // A percentage of the full duration; for example, 90000 ms of a 360 s video gives 90 / 360
        // * 100 = 25.
        val progress = (positionMilliseconds / 1000.0 / videoView.durationSeconds * 100).roundToInt()
        linearProgress.progress = progress
    }

    private fun showFinishedState() {
        // Replaces any resume listener set by StateObserver, so the button now shares.
        resumeOrShareButton.onDebounceClickDo { shareVideo() }
        showCompletedActions(true)
        resumeOrShareButton.text = getString(R.string.video_button_label_share)
        linearProgress.progress = 100
    }

    private fun showCompletedActions(show: Boolean) {
        // Always shows the thumbnail with its click disabled, which through
        // updateThumbnailVisibility also sets playWhenReady to false.
        updateThumbnailVisibility(showThumbnail = true, enableThumbnail = false)
        videoCompletedActions.visibility = if (!show) View.GONE else View.VISIBLE
        videoThumbnailPlay.visibility = View.GONE

        if (show) {
            // The darkening filter is added only when showing and is not removed when hiding.
            videoThumbnail.setColorFilter(ContextCompat.getColor(videoThumbnail.context, R.color.videoDarkOverlay), PorterDuff.Mode.DARKEN)
        }
    }

    private fun shareVideo() {
        // Nothing happens when the fragment has no context or the view model returns no intent.
        context?.let {
            with(viewModel) {
                val intent: Intent? = createShareIntent(
                    it,
                    videoView.videoId,
                    videoView.videoTitle,
                    videoView.instructor,
                    videoThumbnail.drawable
                )
                if (intent != null) {
                    startActivity(intent)
                }
            }
        }
    }

    private fun setAspectRatio(aspectRatio: Float) {
        // A ratio below 1, such as 0.75, fills the view by cropping; 1 or more fits the whole
        // frame inside it.
        videoPlayerView.resizeMode = if (aspectRatio < 1) {
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        } else {
            AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    /**
     * The thumbnail and the player are never visible together, and playback readiness follows the
     * player's visibility.
     */
    private fun updateThumbnailVisibility(showThumbnail: Boolean, enableThumbnail: Boolean = true) {
        videoThumbnailContainer.visibility = if (showThumbnail) View.VISIBLE else View.GONE
        videoThumbnailContainer.isEnabled = enableThumbnail
        videoPlayerView.visibility = if (showThumbnail) View.GONE else View.VISIBLE
        // The thumbnail image is refilled on every visibility change.
        videoView.fill(videoThumbnail)

        viewModel.setPlayWhenReady(shouldPlay = !showThumbnail)
    }
}
