/*
 * Combines two shared boxes into one Boolean, read fresh on each call: true only when both flags
 * are set.
 */
package com.weldaza.fma.feature.book.classdetail

import kotlin.jvm.internal.Ref

internal class EnabledAndBookableCheck(
        private val isEnabled: Ref.BooleanRef,
        private val isBookable: Ref.BooleanRef) : () -> Boolean {

    operator override fun invoke(): Boolean {
        return isEnabled.element && isBookable.element
    }
}
