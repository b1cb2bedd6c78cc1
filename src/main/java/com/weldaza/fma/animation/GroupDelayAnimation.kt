/*
 * Pairs one animator resource with per-group start delays in milliseconds, indexed by group
 * position.
 */
package com.weldaza.fma.animation

import androidx.annotation.AnimatorRes

open class GroupDelayAnimation(@AnimatorRes val animatorRes: Int, val groupDelays: LongArray)
