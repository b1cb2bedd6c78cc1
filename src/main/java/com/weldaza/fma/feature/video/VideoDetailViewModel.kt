/*
 * Fetches one video's details and exposes them, with a loading flag, as LiveData. fetchVideoData
 * collects the GetVideoDetails flow in viewModelScope and wraps each result or error in an
 * ApiResult.
 */
package com.weldaza.fma.feature.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.video.domain.GetVideoDetails
import app.video.domain.Video
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class VideoDetailViewModel(
    private val getVideoDetails: GetVideoDetails
) : ViewModel() {

    private val videoLiveData = MutableLiveData<ApiResult<Video>>()
    val video: LiveData<ApiResult<Video>> = videoLiveData

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loading : LiveData<Boolean> = loadingLiveData

    fun fetchVideoData(videoId: String) {
        // Each call starts a separate collection tied to viewModelScope, so results from earlier
        // calls can still post values.
        getVideoDetails(videoId).onStart {
            loadingLiveData.postValue(true)
        }.catch {
            loadingLiveData.postValue(false)
            videoLiveData.postValue(ApiResult.Failure(it))

        }.onEach {
            // Every emission posts false again and replaces the previous video value.
            loadingLiveData.postValue(false)
            videoLiveData.postValue(ApiResult.success(it))

        }.launchIn(viewModelScope)
    }
}
