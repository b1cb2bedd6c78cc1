/*
 * Shared (Boolean) -> Unit callback that ignores its argument entirely.
 */
package com.weldaza.fma.feature.profile

internal object BooleanNoOpLambda : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {}
}
