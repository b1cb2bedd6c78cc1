/*
 * Lists the permissions the app's package requests, using the Android package manager, as a JSON
 * array under the "permissions" key of the object given to collect.
 */
package sdk.pendo.io.permissions

import android.content.Context
import android.content.pm.PackageManager

import org.json.JSONArray
import org.json.JSONObject

import sdk.pendo.io.information.collectors.BaseCollector
import sdk.pendo.io.logging.InsertLogger
import sdk.pendo.io.util.addValue

class PermissionsCollector : BaseCollector() {

    /**
     * Get app permissions
     */
    private fun addPermissions(jsonObject: JSONObject) {
        try {
            // A null context becomes a NullPointerException, which the catch below does not
            // handle, so it reaches the caller.
            val packageInfo = this.context?.run {
                packageManager.getPackageInfo(this@PermissionsCollector.packageName, PackageManager.GET_PERMISSIONS)
            } ?: throw NullPointerException()

            // No key is written when the package requests no permissions.
            packageInfo.requestedPermissions?.let {
                val permissionsArray = JSONArray()
                it.forEach { permissionString ->
                    permissionsArray.addValue(permissionString)
                }
                jsonObject.addValue("permissions", permissionsArray)
            }
        } catch (exc: PackageManager.NameNotFoundException) {
            InsertLogger.e(exc, "Failed to get permissions.")
        }
    }

    override fun collect(json: JSONObject) {
       addPermissions(json)
    }

}
