/*
 * Treats a fragment as shown only while it is visible, its menu is visible, it is attached and it
 * is not being removed.
 */
package sdk.pendo.io.util

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment

@SuppressLint("RestrictedApi")
internal fun Fragment.isPendoVisible(): Boolean =
    isVisible && isMenuVisible && !isDetached && !isRemoving
