/*
 * Wraps any throwable in an ApiRequestException, keeping it as the cause.
 */
package com.weldaza.fma.feature.video.data.error

import com.weldaza.fma.common.data.remote.error.ApiRequestException

class VideoLoadException(inner: Throwable): ApiRequestException(
    cause = inner)
