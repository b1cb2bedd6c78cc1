package com.weldaza.fma.feature.video.data.error

import com.weldaza.fma.remote.api.client.exception.ApiRequestException

class VideoLoadException(inner: Throwable): ApiRequestException(
    inner = inner)
