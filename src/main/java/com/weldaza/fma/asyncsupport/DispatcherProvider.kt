/*
 * Groups the coroutine dispatchers for IO, CPU-bound and main-thread work, defaulting to the
 * standard kotlinx Dispatchers.
 */
package com.weldaza.fma.asyncsupport

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Being a data class, copy() can replace any one dispatcher and keep the other two.
 */
data class DispatcherProvider(
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    val mainThreadDispatcher: CoroutineDispatcher = Dispatchers.Main
)
