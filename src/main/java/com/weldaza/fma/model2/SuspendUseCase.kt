package com.weldaza.fma.model2

/**
 * A suspendable "use case" with a single entry point, executed as a coroutine.
 *
 * @param Param The parameter required for running the use case
 * @param Result The result of executing the use case
 */
interface SuspendUseCase<in Param, out Result> {
    suspend operator fun invoke(param: Param? = null): Result
}
