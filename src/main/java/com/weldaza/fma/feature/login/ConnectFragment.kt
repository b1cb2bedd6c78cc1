package com.weldaza.fma.feature.login

import android.app.Activity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.weldaza.fma.util.ActivityIntents
import com.weldaza.willowlondon.R

/**
 * Base of the sign-in screens: the studio's welcome, a progress view while a sign-in runs, a toast that waits until
 * the screen is in front, work deferred until the screen is resumed, and the end of a sign-in, which returns the
 * member to where they started it.
 */
abstract class ConnectFragment(@LayoutRes layout: Int) : Fragment(layout) {

    /** The texts the studio shows on its sign-in screens. */
    class Content(val welcomeText: CharSequence?)

    /** Opens the screens a sign-in screen leads to. */
    inner class Navigator {
        fun show(fragment: Fragment) {
            parentFragmentManager.beginTransaction()
                .replace((requireView().parent as View).id, fragment)
                .addToBackStack(null)
                .commit()
        }

        /** The studio's classes and passes, in the app's main screens. */
        fun showOffersScreen() = ActivityIntents.startBottomNavigation(requireContext(), null)
    }

    private val afterResume = mutableListOf<() -> Unit>()
    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = onAttachedToWindow()
        override fun onViewDetachedFromWindow(v: View) = Unit
    }

    protected var isPendingFailedLoginToast = false
    protected var loginDivider: View? = null
    protected val fmaWelcomeTextView: TextView? get() = view?.findViewById(R.id.fmaWelcomeTextView)
    protected val fmaContent: Content get() = Content(getString(R.string.login_welcome))
    protected val isInForeground: Boolean get() = isResumed

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.addOnAttachStateChangeListener(attachListener)
    }

    override fun onResume() {
        super.onResume()
        afterResume.toList().also { afterResume.clear() }.forEach { it() }
        if (view?.isAttachedToWindow == true) onAttachedToWindow()
    }

    protected fun navigator() = Navigator()

    /** Called when the screen's view is attached to its window. */
    protected open fun onAttachedToWindow() = Unit

    /** Shows the toast a failed sign-in left while the screen was in the background. */
    protected fun dispatchWindowAttachEvent() {
        if (isPendingFailedLoginToast) {
            isPendingFailedLoginToast = false
            showToast(R.string.fma_unable_to_connect)
        }
    }

    /** Runs [action] now if the screen is resumed, else when it is. */
    protected fun callAfterFragmentResume(action: () -> Unit) {
        if (isResumed) action() else afterResume += action
    }

    protected fun setProgressFragVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.loginProgress)?.isVisible = visible
    }

    protected fun showToast(@StringRes message: Int) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    protected fun TextView.setTextOrHide(text: CharSequence?) {
        this.text = text
        isVisible = !text.isNullOrEmpty()
    }

    /** Called when the member is signed in, before [finishSignIn]. */
    abstract fun onSuccess()

    /** Ends signing in: returns the member, signed in, to where they started it. */
    protected fun finishSignIn() {
        activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
