package com.weldaza.fma.model2

import kotlinx.coroutines.flow.Flow

/**
 * A [Flow]-based "query" producing a flow of values in response to a given [Param].
 *
 * @param Param The parameter required for running the query
 * @param Result The value exposed by the query in response to the given parameter
 */
interface FlowQuery<in Param, out Result> {
    operator fun invoke(param: Param? = null): Flow<Result>
}
