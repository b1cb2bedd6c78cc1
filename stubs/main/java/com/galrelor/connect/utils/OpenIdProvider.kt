// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils): the third-party (OpenID) sign-in providers.
package com.galrelor.connect.utils

/** A third-party account a member can sign in or up with. */
enum class OpenIdProvider { APPLE, GOOGLE, FACEBOOK }
