// Stand-in for the maker's permissions library (com.galrelor.gatekeeper): asks for runtime permissions on behalf of a
// screen registered under a tag, and posts each answer to that tag's results.
package com.galrelor.gatekeeper

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.content.pm.PackageManager
import java.util.WeakHashMap

sealed class PermissionStatus {
    data class Granted(val permission: String) : PermissionStatus()
    data class Denied(val permission: String) : PermissionStatus()
}

data class PermissionResult(val permission: String, val status: PermissionStatus)

object GateKeeper {
    private val results = mutableMapOf<String, MutableLiveData<PermissionResult>>()
    private val launchers = mutableMapOf<String, ActivityResultLauncher<String>>()
    private val pending = mutableMapOf<String, String>()
    private val tags = WeakHashMap<Fragment, String>()
    private val refused = mutableSetOf<String>()

    fun permissionResults(): Map<String, LiveData<PermissionResult>> = results

    /** Whether the member has refused the permission for good: the screen may not ask for it again. */
    fun hasPermission(fragment: Fragment, permission: String): Boolean = permission in refused && !granted(fragment, permission)

    private fun granted(fragment: Fragment, permission: String) =
        ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    /** Registers the screen of [tag]: the permission requests it makes are answered to [tag]'s results. */
    fun register(activity: FragmentActivity, tag: String, owner: LifecycleOwner, fragment: Fragment) {
        results[tag] = MutableLiveData() // a screen registered anew hears only the answers to its own requests
        launchers[tag] = activity.activityResultRegistry.register("gatekeeper.$tag", owner,
            ActivityResultContracts.RequestPermission()) { granted ->
            val permission = pending.remove(tag) ?: return@register
            post(tag, permission, granted)
        }
        tags[fragment] = tag
    }

    fun attach(activity: FragmentActivity, tag: String, fragment: Fragment) {
        results.getOrPut(tag) { MutableLiveData() }
        tags[fragment] = tag
    }

    /** Asks for the permission (first) with its rationale (second); a permission already held is answered at once. */
    fun requestPermission(fragment: Fragment, permission: Pair<String, String>) {
        val tag = tags[fragment] ?: return
        if (granted(fragment, permission.first)) {
            post(tag, permission.first, true)
        } else {
            pending[tag] = permission.first
            launchers[tag]?.launch(permission.first)
        }
    }

    private fun post(tag: String, permission: String, granted: Boolean) {
        if (!granted) refused += permission
        results.getOrPut(tag) { MutableLiveData() }.value =
            PermissionResult(permission, if (granted) PermissionStatus.Granted(permission) else PermissionStatus.Denied(permission))
    }
}
