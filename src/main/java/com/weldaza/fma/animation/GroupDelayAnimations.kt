/*
 * Inflates a fresh animator from the animation's resource for one view, targets it at that view
 * and delays it by the given group's entry.
 */
package com.weldaza.fma.animation

import android.animation.Animator
import android.view.View
import androidx.vectordrawable.graphics.drawable.AnimatorInflaterCompat

fun View.addGroupDelayAnimation(animation: GroupDelayAnimation, groupIndex: Int): Animator {
    // Checked before inflating, so an index of 5 with five delays throws.
    if (groupIndex < 0 || groupIndex >= animation.groupDelays.size) {
        throw IllegalArgumentException("groupIndex: $groupIndex is out of range of groupDelays: ${animation.groupDelays.size}")
    }
    return AnimatorInflaterCompat.loadAnimator(context, animation.animatorRes).also {
        it.setTarget(this)
        it.startDelay = animation.groupDelays[groupIndex]
    }
}
