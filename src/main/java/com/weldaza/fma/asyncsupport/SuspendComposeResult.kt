package com.weldaza.fma.asyncsupport

class SuspendComposeResult {
	companion object {
		// Runs the block and wraps its value, or anything it throws, in a result.
		suspend operator fun <T> invoke(
			coroutineWorker: suspend () -> T
		): ApiResult<T> {
			return try {
				ApiResult.success(value = coroutineWorker())
			} catch (throwable: Throwable) {
				ApiResult.error(error = throwable)
			}
		}
	}
}
