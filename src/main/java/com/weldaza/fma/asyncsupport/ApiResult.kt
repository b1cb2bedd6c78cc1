/*
 * Holds either a value or a thrown error in one sealed type. Both constructors are internal, so
 * outside code builds results only through the companion factories.
 */
package com.weldaza.fma.asyncsupport

sealed class ApiResult<T> {

    companion object {
        fun <T> success(value: T): ApiResult<T> = Success(value)
        fun <T> error(error: Throwable): ApiResult<T> = Failure(error)
    }

    class Success<T> internal constructor(val value: T) : ApiResult<T>() {
        override fun toString(): String = "Success($value)"
    }

    class Failure<T> internal constructor(val error: Throwable) : ApiResult<T>() {
        override fun toString(): String = "Error($error)"
    }
}
