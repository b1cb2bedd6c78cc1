/*
 * Gson body giving a user Id, with SignIn defaulting to true.
 */
package com.weldaza.fma.data.remote.request

import com.google.gson.annotations.SerializedName

class UserSignIn(
    @SerializedName("Id") private val id: Long,
    @SerializedName("SignIn") private val signIn: Boolean = true
)
