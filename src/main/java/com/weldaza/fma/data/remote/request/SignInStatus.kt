/*
 * Maps each sign-in state to its lowercase camel-case string value.
 */
package com.weldaza.fma.data.remote.request

enum class SignInStatus(val value: String) {
    IS_SIGNED_IN("isSignedIn"),
    NONE("none"),
}
