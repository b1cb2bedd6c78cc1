// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils): the third-party (OpenID) sign-in providers.
package com.galrelor.connect.utils

/** A third-party account a member can sign in or up with. */
enum class OpenIdProvider(val idpName: String) { APPLE("idp:Apple"), GOOGLE("idp:Google"), FACEBOOK("idp:Facebook") }
