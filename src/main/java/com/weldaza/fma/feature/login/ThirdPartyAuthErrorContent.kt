package com.weldaza.fma.feature.login

import android.os.Bundle
import com.galrelor.connect.utils.OpenIdProvider

/** The third-party sign-in to try again: the arguments its screen was opened with. */
data class ThirdPartyAuthErrorContent(val openIdProvider: OpenIdProvider, val title: String) {
    companion object {
        fun from(retryArgs: Bundle) = ThirdPartyAuthErrorContent(
            retryArgs.getSerializable("openIdProvider") as OpenIdProvider, retryArgs.getString("title").orEmpty()
        )
    }
}
