package com.weldaza.fma.feature.login.param

import androidx.activity.result.ActivityResultRegistry
import com.galrelor.connect.utils.OpenIdProvider

/** A third-party sign-in with [provider], whose browser step is started through [caller]. */
class ThirdPartyAuthParams(userProvider: OpenIdProvider, activityResultRegistry: ActivityResultRegistry) {
    val provider = userProvider
    val caller = activityResultRegistry
}
