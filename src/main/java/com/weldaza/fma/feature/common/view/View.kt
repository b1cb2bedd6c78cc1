package com.weldaza.fma.feature.common.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.weldaza.fma.j.a.navigation.ClickListenerAdapter
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Suspends until this view has completed layout according to the criteria specified in [needsLayout]
 */
suspend fun View.awaitLayout() {
    if (!needsLayout())
        return

    awaitPost()
    if (needsLayout()) {
        awaitNextLayout()
    }
}

/**
 * Suspends until this view completes layout. If specified a [timeoutMillis] of greater than zero, it will terminate
 * the suspension at that time and return [{ Unit }].
 */
suspend fun View.awaitNextLayout(timeoutMillis: Long = 0) {
    if (timeoutMillis > 0) {
        withTimeoutOrNull(timeoutMillis) {
            awaitNextLayoutInternal()
        }
    } else {
        awaitNextLayoutInternal()
    }
}

/**
 * An internal helper function to abstract away the delegation to onLayoutChange in awaitLayout/awaitNextLayout
 */
private suspend fun View.awaitNextLayoutInternal() = suspendCancellableCoroutine<Unit> { cont ->
    val listener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            cont.resume(Unit)
        }
    }
    cont.invokeOnCancellation {
        removeOnLayoutChangeListener(listener)
    }
    addOnLayoutChangeListener(listener)
}

/**
 * Suspends until the view's [View.post] is executed.
 */
suspend fun View.awaitPost() = suspendCancellableCoroutine<Unit> { cont ->
    val runnable = Runnable { cont.resume(Unit) }
    cont.invokeOnCancellation {
        removeCallbacks(runnable)
    }
    post(runnable)
}

/**
 * Fades this view out while fading [inTarget] in, hiding this view once done.
 */
fun View.createCrossfadeAnimator(inTarget: View): AnimatorSet {
    val animatorSet = AnimatorSet()
    val outAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
    val inAnimator = ObjectAnimator.ofFloat(inTarget, View.ALPHA, 0f, 1f)

    inAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            visibility = View.GONE
            alpha = 1f
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {
            inTarget.visibility = View.VISIBLE
        }

        override fun onAnimationRepeat(animation: Animator) {}
    })

    animatorSet.playTogether(outAnimator, inAnimator)
    animatorSet.duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    return animatorSet
}

/**
 * Checks against the view's current layout dimensions and extends its touchable area
 * to a specified [minSize] if its dimensions would be smaller than that value. Does nothing if its
 * current dimensions are greater than or equal to [minSize]
 */
fun View.extendTouchableAreaAtLeast(minSize: Int) {
    val parentView = parent as View
    parentView.post {
        val xDiff = (minSize - width) / 2
        val yDiff = (minSize - height) / 2

        if (xDiff <= 0 && yDiff <= 0)
            return@post

        val hitRect = Rect()
        this.getHitRect(hitRect)

        if (xDiff > 0) {
            hitRect.left -= xDiff
            hitRect.right += xDiff
        }

        if (yDiff > 0) {
            hitRect.top -= yDiff
            hitRect.bottom += yDiff
        }

        val delegate = TouchDelegate(hitRect, this)
        parentView.touchDelegate = delegate
    }
}

fun View.hideSoftKeyboard() {
    val imm = ContextCompat.getSystemService(context, InputMethodManager::class.java)
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Helper function that will determine if a view *likely* needs to have layout completed,
 * based on its flag properties. It does not 100% guarantee that a view will receive an
 * `onLayout` call if it returns `true`, so taking a post callback of some sort is often necessary prior
 * to returning from this.
 */
private fun View.needsLayout(): Boolean {
    return !isLaidOut || isLayoutRequested || isInLayout
}

fun View.onClickDo(action: (View) -> Unit) = setOnClickListener(ClickListenerAdapter(action))

fun View.onDebounceClickDo(action: (View) -> Unit) {
    setOnClickListener(object : DebouncingOnClickListener() {
        override fun doClick(v: View) {
            action(v)
        }
    })
}

fun View.onGainFocusDo(action: (View) -> Unit) = setOnFocusChangeListener { view, hasFocus ->
    if (hasFocus) {
        action(view)
    }
}
