package com.weldaza.fma.feature.profile

/**
 * Empty callback for (Boolean) -> Unit parameters; ignores the given value.
 */
internal object NoOpBooleanLambda : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
