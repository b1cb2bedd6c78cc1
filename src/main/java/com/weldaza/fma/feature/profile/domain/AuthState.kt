/*
 * Marks whether a user is authenticated or unauthenticated.
 */
package com.weldaza.fma.feature.profile.domain

enum class AuthState {
    AUTHENTICATED, UNAUTHENTICATED
}
