/*
 * Shows one video's player and details, fed by a view model that is observed on the view
 * lifecycle. onViewCreated reads the id from the navigation arguments, leaves if it is missing,
 * wires up the toolbar, observes video results and the loading flag, then starts the fetch.
 * Successful results go to showVideo, which adds the player child fragment once and fills in the
 * text views. Failures go to showError, which picks a dialog by error type. Every error dialog
 * uses the same tag, so a new one replaces the previous one.
 */
package com.weldaza.fma.feature.video

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.profile.presentation.ErrorDialogFragment
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialogFragment
import com.weldaza.fma.feature.video.presentation.VideoPresentationMapper
import com.weldaza.willowlondon.R
import com.google.android.material.appbar.MaterialToolbar
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.video.domain.Video
import kotlin.LazyThreadSafetyMode

@Instrumented
class VideoDetailFragment : Fragment(R.layout.fragment_video_detail) {

    companion object {
        const val errorDialogTag = "video_error_dialog"
    }

    private val args by navArgs<VideoDetailFragmentArgs>()
    private val videoId get() = args.videoId

    /**
     * The fragment acts as both store owner and state registry owner, so the view model is scoped
     * to this fragment, not its activity. It is resolved on first access, which happens in
     * onViewCreated.
     */
    private val viewModel: VideoDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelOwner.from(this, this) }, VideoDetailViewModel::class, null)
    }

    private fun showError(error: Throwable) {
        when (error) {
            is NetworkUnavailableException -> {
                showErrorDialog(
                    NetworkErrorDialogFragment(
                        { _, result ->
                            // Positive button leaves the screen; any other button retries loading.
                            when (result) {
                                DialogInterface.BUTTON_POSITIVE -> {
                                    findNavController().popBackStack()
                                }
                                else -> {
                                    // A retry only runs when an id exists, and its outcome comes
                                    // back through the same video observer, which may show this
                                    // dialog again.
                                    videoId?.let { viewModel.fetchVideoData(it) }
                                }
                            }
                        },
                        true
                    )
                )
            }
            else -> {
                // Errors other than a missing network give no retry option, and any button leaves
                // the screen.
                showErrorDialog(
                    ErrorDialogFragment { _, _ ->
                        findNavController().popBackStack()
                    }
                )
            }
        }
    }

    private fun showErrorDialog(errorDialog: DialogFragment) {
        // Any dialog already shown under the shared tag is dismissed first, so repeated failures
        // don't stack dialogs. When there is none, the cast yields null and nothing is dismissed.
        val dialog = childFragmentManager.findFragmentByTag(errorDialogTag)
        (dialog as DialogFragment?)?.dismiss()
        errorDialog.show(childFragmentManager, errorDialogTag)
    }

    private fun showVideo(video: Video) {
        // The tag check keeps a second player from being added when the video result is delivered
        // again, for example after the view is recreated.
        if (childFragmentManager.findFragmentByTag("video_player") == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.exoplayerFrame,
                    VideoPlayerFragment().apply {
                        // The player gets its data only through its arguments bundle, built from
                        // the mapped video.
                        arguments = VideoPlayerFragmentArgs(VideoPresentationMapper.toPlayerData(video)).toBundle()
                    },
                    "video_player"
                ).commit()
        }
        view?.findViewById<ScrollView>(R.id.viewContainer)?.apply {
            VideoPresentationMapper.toDetailPresentation(video, context).also { presentation ->
                findViewById<TextView>(R.id.videoLabel)?.apply {
                    setText(presentation.label.text)
                }
                findViewById<TextView>(R.id.videoLabel)?.apply {
                    // Each drawable is mutated before tinting so that the tint doesn't change
                    // drawable state shared with other views.
                    compoundDrawablesRelative.filterNotNull().forEach { drawable ->
                        drawable.mutate().setTint(presentation.label.color)
                    }
                }
                findViewById<TextView>(R.id.videoTitle)?.apply {
                    setText(presentation.title)
                }
                findViewById<TextView>(R.id.videoDuration)?.apply {
                    setText(presentation.duration)
                }
                findViewById<TextView>(R.id.videoDescription)?.apply {
                    setText(presentation.description)
                }
            }
        }
        view?.findViewById<MaterialToolbar>(R.id.toolbar)?.apply {
            title = video.title
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Execution carries on after popping. The fetch at the end is skipped because it checks
        // the same null id.
        if (videoId == null) {
            findNavController().popBackStack()
        }
        view.findViewById<MaterialToolbar>(R.id.toolbar)?.apply {
            setupWithNavController(findNavController())
        }
        viewModel.video.observe(
            viewLifecycleOwner,
            Observer {
                // Any other result type falls through the when without effect.
                when (it) {
                    is ApiResult.Success<*> -> showVideo((it.value as Video))
                    is ApiResult.Failure -> showError(it.error)
                }
            }
        )
        viewModel.loading.observe(
            viewLifecycleOwner,
            Observer { this.view?.findViewById<FrameLayout>(R.id.loadingOverlay)?.isVisible = it }
        )
        // A fetch is started each time the view is created, not only the first time.
        videoId?.let { viewModel.fetchVideoData(it) }
    }
}
