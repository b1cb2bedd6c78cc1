/*
 * An open, message-less RuntimeException that app-specific errors can extend.
 */
package com.weldaza.fma.core.feature.error.model

open class AppException : RuntimeException()
