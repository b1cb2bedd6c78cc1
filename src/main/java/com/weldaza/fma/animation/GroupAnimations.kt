/*
 * Flattens every view list into one animator list and starts them with playTogether. Any stagger
 * comes only from each animator's start delay, chosen by the list's position among the varargs.
 */
package com.weldaza.fma.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View

/**
 * Plays the animators of all [views] together, each group delayed by its own group delay.
 */
fun AnimatorSet.setupGroupAnimation(
    groupDelayAnimation: GroupDelayAnimation,
    vararg views: List<View>
) {
    // More groups than delays would index past groupDelays, so this fails early; fewer groups are
    // allowed and leave later delays unused.
    if (groupDelayAnimation.groupDelays.size < views.size) {
        throw IllegalArgumentException("Animation only allows for ${groupDelayAnimation.groupDelays.size} group(s) but there are ${views.size} groups(s).")
    }
    // With the shimmer delays, every view in the third list gets a 500 ms start delay.
    views.foldIndexed(arrayListOf<Animator>()) { groupIndex, acc, content ->
        acc.addAll(content.map { view ->
            view.addGroupDelayAnimation(
                groupDelayAnimation,
                groupIndex
            )
        })
        acc
    }.also { playTogether(it) }
}
