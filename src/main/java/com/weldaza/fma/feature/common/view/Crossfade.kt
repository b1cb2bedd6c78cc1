/*
 * Builds the set without starting it. Both alphas run together from their current values to 0 and
 * 1, so a to view already at alpha 1 shows no fade-in.
 */
package com.weldaza.fma.feature.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * An animator that fades [from] out (leaving it gone) while [to] fades in.
 */
fun createCrossfadeAnimator(from: View, to: View): AnimatorSet = AnimatorSet().apply {
    playTogether(ObjectAnimator.ofFloat(from, View.ALPHA, 0f), ObjectAnimator.ofFloat(to, View.ALPHA, 1f))
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            to.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            from.visibility = View.GONE
        }
    })
}
