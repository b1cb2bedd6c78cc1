package app.download.di

import timber.log.Timber

/**
 * Called when the token endpoint refuses to renew the video client's stored token: the video requests go on
 * without one (and fail with 401 until the member signs in again).
 */
internal object TokenFailureHandler : () -> Unit {
    override fun invoke() {
        Timber.w("The video token could not be renewed")
    }
}
