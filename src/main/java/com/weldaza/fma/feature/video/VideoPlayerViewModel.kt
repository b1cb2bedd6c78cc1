/*
 * Drives one ExoPlayer for a single video. playUrl picks a DASH, HLS or progressive source from
 * the URL's inferred type, prepares the player and hides the thumbnail. Each emission of the
 * position flow saves the player's current position and duration under the video id.
 * fetchLastKnownVideoPosition reads a saved state back and posts it through lastKnownVideo. A
 * delayed pause saves the position before pausing, and any later setPlayWhenReady call cancels
 * that pending pause; share intents combine the gym and site info with a video link.
 */
package com.weldaza.fma.feature.video

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.weldaza.fma.Application
import com.weldaza.fma.asyncsupport.SingleEventLiveData
import com.weldaza.fma.feature.profile.interactor.GetGymInfo
import com.weldaza.fma.feature.video.domain.PlaybackState
import com.weldaza.fma.feature.video.domain.interactor.GetLastKnownVideoState
import com.weldaza.fma.feature.video.domain.interactor.GetVideoPlayerPositionFlow
import com.weldaza.fma.feature.video.domain.interactor.GetVideoPlayerStateFlow
import com.weldaza.fma.feature.video.domain.interactor.UpdateLastKnownVideoState
import com.weldaza.fma.feature.video.data.params.LastKnownVideoStateParam
import com.weldaza.fma.util.BookingInfoIntents
import com.weldaza.willowlondon.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util

import app.video.model.VideoState

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class VideoPlayerViewModel : ViewModel {

    /**
     * All three source factories wrap this one factory, so every media format reads through the
     * same cache data source factory.
     */
    private val dataSourceFactory: CacheDataSource.Factory

    private val updateLastKnownVideoState: UpdateLastKnownVideoState
    private val lastKnownVideoState: GetLastKnownVideoState
    private val gymInfo: GetGymInfo
    private val videoId: String

    val player: ExoPlayer
    val videoPlayerState: LiveData<PlaybackState>

    private val mutableShowThumbnail = MutableLiveData<Boolean>(true)
    val showThumbnail: LiveData<Boolean> = mutableShowThumbnail

    private val mutableLastKnownVideo = SingleEventLiveData<VideoState>()
    val lastKnownVideo: LiveData<VideoState> = mutableLastKnownVideo

    /**
     * Only the most recently launched delayed pause is kept, and setPlayWhenReady cancels only
     * that one.
     */
    private var pauseJob: Job? = null

    constructor(
        videoId: String,
        videoPlayer: ExoPlayer,
        updateLastKnownVideoState: UpdateLastKnownVideoState,
        getLastKnownVideoState: GetLastKnownVideoState,
        getGymInfo: GetGymInfo,
        dataSourceFactory: CacheDataSource.Factory,
        getVideoPlayerStateFlow: GetVideoPlayerStateFlow,
        getVideoPlayerPositionFlow: GetVideoPlayerPositionFlow
    ) {
        this.videoId = videoId
        this.player = videoPlayer
        this.updateLastKnownVideoState = updateLastKnownVideoState
        this.lastKnownVideoState = getLastKnownVideoState
        this.gymInfo = getGymInfo
        this.dataSourceFactory = dataSourceFactory
        // asLiveData collects the state flow only while the LiveData has active observers.
        this.videoPlayerState = getVideoPlayerStateFlow().asLiveData()
        // This collector runs until viewModelScope is cancelled when the view model is cleared. It
        // ignores the emitted value and reads the player directly, so each save stores whatever
        // position and duration the player reports at that moment.
        viewModelScope.launch {
            getVideoPlayerPositionFlow().collect {
                updateLastKnownVideo(
                    videoId,
                    videoPlayer.currentPosition,
                    videoPlayer.duration
                )
            }
        }
    }

    /**
     * Returns a factory rather than a source, and the caller builds the source from the same uri.
     * For example, a URI ending in .m3u8 infers TYPE_HLS, while a plain .mp4 file infers
     * TYPE_OTHER and plays progressively. Any other inferred type, such as smooth streaming,
     * reaches the else branch and throws.
     */
    private fun createMediaSource(uri: Uri): MediaSourceFactory {
        return when (val type = Util.inferContentType(uri)) {
            C.TYPE_DASH -> {
                DashMediaSource.Factory(dataSourceFactory)
            }
            C.TYPE_HLS -> {
                HlsMediaSource.Factory(dataSourceFactory)
            }
            C.TYPE_OTHER -> {
                ProgressiveMediaSource.Factory(dataSourceFactory)
            }
            else -> {
                throw IllegalStateException("Unsupported Media type ($type) for url $uri")
            }
        }
    }

    /**
     * The lookup suspends inside viewModelScope, so the result is dropped if the view model is
     * cleared before it finishes.
     */
    fun fetchLastKnownVideoPosition(videoId: String) = viewModelScope.launch {
        val videoState = lastKnownVideoState.invoke(LastKnownVideoStateParam(videoId = videoId))
        mutableLastKnownVideo.postValue(videoState)
    }

    fun createShareIntent(
        context: Context,
        videoId: String,
        videoTitle: String,
        instructor: String,
        thumbnail: Drawable
    ): Intent {
        val gymInfo = gymInfo.invoke()
        // The link uses the videoId argument, not the view model's own videoId field.
        val url = "https://media.studio-host.example/studios/${gymInfo.contactBInt}/videos/$videoId"
        val currentSite = Application.instance.currentSite
        val message = StringBuilder()
        val studioName = currentSite?.studio
        // One of four templates is chosen by whether the site's studio name is non-empty and
        // whether instructor is non-empty. For example, a null site with an empty instructor falls
        // through to alternate_3 with the title only.
        message.append(
            if (!studioName.isNullOrEmpty()) {
                if (instructor.isNotEmpty()) {
                    context.getString(
                        R.string.video_share_message,
                        videoTitle,
                        studioName,
                        instructor
                    )
                } else {
                    context.getString(
                        R.string.video_share_message_alternate_2,
                        videoTitle,
                        studioName
                    )
                }
            } else {
                if (instructor.isNotEmpty()) {
                    context.getString(
                        R.string.video_share_message_alternate_1,
                        videoTitle,
                        instructor
                    )
                } else {
                    context.getString(R.string.video_share_message_alternate_3, videoTitle)
                }
            }
        )
        // The URL always follows the chosen message after a single space.
        message.append(" ")
        message.append(url)
        return BookingInfoIntents.createShareIntent(context, message.toString(), thumbnail)
    }

    /**
     * The position is saved first, so the stored value is taken from before playback pauses.
     */
    fun pauseWithDelay() {
        pauseJob = viewModelScope.launch {
            updateLastKnownVideo(videoId, player.currentPosition, player.duration)
            // let pending work run before pausing playback
            yield()
            // This call also cancels pauseJob, which is this same job. No suspension point
            // follows, so the pause still takes effect.
            setPlayWhenReady(false)
        }
    }

    fun playUrl(url: String) {
        // postValue applies the change on the main thread later, not immediately.
        mutableShowThumbnail.postValue(false)

        val uri = Uri.parse(url)
        val mediaSource: MediaSource = createMediaSource(uri)
            .createMediaSource(uri)
        // Playback starts only if playWhenReady is already true; otherwise setPlayWhenReady(true)
        // starts it.
        player.prepare(mediaSource)
    }

    /**
     * Called both from the position collector and from pauseWithDelay.
     */
    private suspend fun updateLastKnownVideo(videoId: String, position: Long, duration: Long) {
        updateLastKnownVideoState(
            LastKnownVideoStateParam(
                videoId = videoId,
                videoPositionMillis = position,
                videoDurationMillis = duration
            )
        )
    }

    fun setPlayWhenReady(shouldPlay: Boolean) {
        // Cancelling first lets an explicit play or pause win over a pending delayed pause. For
        // example, calling pauseWithDelay and then setPlayWhenReady(true) before the yield resumes
        // leaves the player playing.
        pauseJob?.cancel()
        player.playWhenReady = shouldPlay
    }

    override fun onCleared() {
        super.onCleared()
        // The player comes in through the constructor and is only stopped here. The position
        // collector ends with viewModelScope.
        player.stop()
    }


}
