/*
 * Wraps each emitted value as a success; if upstream throws, the flow emits one failure item and
 * then completes.
 */
package com.weldaza.fma.asyncsupport

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

fun <T> Flow<T>.composeWithResult(): Flow<ApiResult<T>> {
    return this
        .map { result -> ApiResult.success(result) }
        .catch { error -> emit(ApiResult.error(error)) }
}
