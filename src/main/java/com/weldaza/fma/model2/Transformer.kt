/*
 * Declares a callable converter whose parameter is optional and defaults to null.
 */
package com.weldaza.fma.model2

interface Transformer<in Param, out Result> {
    operator fun invoke(value: Param? = null): Result
}
