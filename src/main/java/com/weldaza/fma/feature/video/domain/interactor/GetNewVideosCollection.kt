/*
 * Turns the user's login state into a stream of video-category states. Each new login status
 * cancels the previous branch. A logged-out user gets LoggedOut, while a logged-in user triggers a
 * fetch of up to five videos. That fetch emits Completed first, then Empty or Loaded, or Forbidden
 * for HTTP 403 and Failed for other errors.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.feature.profile.domain.AuthState
import com.weldaza.fma.feature.profile.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.video.data.error.VideoLoadException
import com.weldaza.fma.feature.video.domain.interactor.model.CategoryRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import retrofit2.HttpException
import app.video.model.PagedListSource.VideoFetchOptions
import app.video.model.VirtualWellnessRepository
import app.video.model.request.VideoPage

/**
 * A FlowQuery for loading new videos.
 * @param getUserLoginStatus a query for detecting if the user is logged in.
 * @param virtualWellnessRepository a source for video metadata.
 */
class GetNewVideosCollection(
	private val getUserLoginStatus: GetUserLoginStatus,
	private val virtualWellnessRepository: VirtualWellnessRepository
) : FlowQuery<Unit, CategoryRequest> {

	/**
	 * Builds the request page lazily, only when the flow is collected, with a limit of five.
	 */
	private fun videoRequestParams(): Flow<VideoPage> =
		flow { emit(virtualWellnessRepository.createVideoRequestParams(limit = 5)) }

	private fun fetchVideos(): Flow<CategoryRequest> {
		// Each result from getVideos keeps only its first component, and an empty list maps to
		// Empty.
		return videoRequestParams()
			.flatMapLatest { videoPage ->
				virtualWellnessRepository.getVideos(videoPage, VideoFetchOptions()).map { it.first }
			}
			.map { videos ->
				if (videos.isEmpty()) {
					CategoryRequest.Empty
				} else {
					CategoryRequest.Loaded(videos)
				}
			}
			.catch { t ->
				when {
					// HTTP 403: access to the videos is forbidden
					t is HttpException && t.code() == 403 -> {
						// An upstream error ends the stream after this one state, and a 403 is
						// wrapped in VideoLoadException.
						emit(CategoryRequest.Forbidden(VideoLoadException(t)))
					}
					else -> emit(CategoryRequest.Failed(t))
				}
			}
			.onStart { emit(CategoryRequest.Completed) }
	}

	/**
	 * params is ignored, and a status change while fetching cancels the fetch.
	 */
	override fun invoke(params: Unit?): Flow<CategoryRequest> =
		getUserLoginStatus.statusFlow()
			.flatMapLatest { status ->
				when (status) {
					AuthState.UNAUTHENTICATED -> flowOf(CategoryRequest.LoggedOut)
					AuthState.AUTHENTICATED -> fetchVideos()
				}
			}
}
