package com.weldaza.fma.appointment.remote

import j.a0.f_2
import j.a0.t

interface UserApi {
    @f_2("users")
    suspend fun addUser(@t("email") email: String)
}
