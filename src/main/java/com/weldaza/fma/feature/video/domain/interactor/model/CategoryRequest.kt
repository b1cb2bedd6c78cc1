package com.weldaza.fma.feature.video.domain.interactor.model

import app.video.domain.Video

/**
 * Where the request for the newest videos stands.
 */
sealed class CategoryRequest {
    /** The member is signed out: videos are not loaded. */
    object LoggedOut : CategoryRequest()

    /** The request has started. */
    object Completed : CategoryRequest()

    /** The studio has no videos. */
    object Empty : CategoryRequest()

    data class Loaded(val items: List<Video>) : CategoryRequest()

    /** The member may not watch the studio's videos (HTTP 403). */
    data class Forbidden(val error: Throwable) : CategoryRequest()

    data class Failed(val error: Throwable) : CategoryRequest()
}
