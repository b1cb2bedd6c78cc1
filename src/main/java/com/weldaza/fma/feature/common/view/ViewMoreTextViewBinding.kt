/*
 * Adds a collapsible "read more" behavior to a text view. The view is capped at a collapsed line
 * count, and a separate button is shown only while the text is reported as ellipsized. Clicking
 * the button expands the text, after a short delay, and hides the button. Replacing the text
 * measures the new content against the collapsed cap once layout is done, then collapses the view
 * again and sets the button's visibility. DescriptionText.setupReadMoreButton forwards its text
 * view and button here with default settings.
 */
package com.weldaza.fma.feature.common.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.PrecomputedTextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.weldaza.fma.binding.DescriptionText
import com.weldaza.willowlondon.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * When no count is given, the collapsed line count comes from an integer resource.
 */
fun DescriptionText.setupReadMoreButton(
    lifecycleOwner: LifecycleOwner,
    maxLines: Int = root.resources.getInteger(R.integer.view_more_default_max_lines),
    animateChanges: Boolean = true,
    afterButtonClick: (TextView, View) -> Unit = { _, _ -> },
    onTextClick: (TextView, View) -> Unit = { _, _ -> }
) = textView.withViewMoreButton(lifecycleOwner, moreButton, maxLines, animateChanges, afterButtonClick, onTextClick)

/**
 * Allows the user to add a "Read More" button or a "View More" button depending on the text presented
 * in the view. The view will initially be collapsed to the [maxLinesWhenCollapsed] and the user will be able to click the button
 * to expand the view to show all text.
 */
fun ReplaceableTextView.withViewMoreButton(
    lifecycleOwner: LifecycleOwner,
    button: View,
    maxLinesWhenCollapsed: Int,
    animateChanges: Boolean,
    afterButtonClick: (TextView, View) -> Unit,
    onTextClick: (textView: TextView, button: View) -> Unit
) {
    setMaxLines(maxLinesWhenCollapsed)
    val lifecycleScope = lifecycleOwner.lifecycleScope
    // The first visibility check runs off the main thread. launchWhenStarted holds it back until
    // the owner is at least started.
    lifecycleScope.launchWhenStarted {
        // setup button visibility initially
        button.isVisible = withContext(Dispatchers.Default) {
            isEllipsizedAsync(this@withViewMoreButton)
        }
    }

    // layout helper
    fun updateViewLayouts(
        newMaxLines: Int = maxLines,
        isButtonVisible: Boolean = button.isVisible,
        animateChange: Boolean = animateChanges
    ) {
        if (animateChange) {
            val autoTransition: TransitionSet = AutoTransition().apply {
                setInterpolator(FastOutLinearInInterpolator())
                setDuration(200)
            }
            // If the parent is not a ViewGroup, the changes below are applied without animation.
            val sceneRoot = parent as? ViewGroup
            sceneRoot?.let {
                TransitionManager.beginDelayedTransition(it, autoTransition)
            }
        }
        button.isVisible = isButtonVisible

        if (maxLines != newMaxLines) {
            maxLines = newMaxLines
        }
    }

    onDebounceClickDo {
        onTextClick(this, button)
    }
    button.extendTouchableAreaAtLeast(resources.getDimension(R.dimen.min_touch_area).toInt())
    button.onClickDo { v ->
        postDelayed({
            // Int.MAX_VALUE removes the line cap in practice. Passing false hides the button, so
            // expanding happens once per text.
            updateViewLayouts(Int.MAX_VALUE, false)
            afterButtonClick(this, button)
        }, 100)
    }
    doBeforeTextReplaced { _, new ->
        lifecycleScope.launchWhenStarted {
            // The new text is measured only after the view has been laid out.
            this@withViewMoreButton.awaitLayout()
            val precomputedText = PrecomputedTextCompat.create(
                new.orEmpty(),
                TextViewCompat.getTextMetricsParams(this@withViewMoreButton)
            )
            val staticLayout = copyToStaticLayout(this@withViewMoreButton, precomputedText, maxLinesWhenCollapsed)
            val showButton = isEllipsized(staticLayout)
            // Every new text collapses the view again, even if it was expanded, and does so
            // without animation.
            updateViewLayouts(maxLinesWhenCollapsed, showButton, false)
        }
    }
}
