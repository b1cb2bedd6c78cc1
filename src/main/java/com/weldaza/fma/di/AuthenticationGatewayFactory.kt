package com.weldaza.fma.di

import com.weldaza.fma.data.remote.visits.UserRepository
import com.weldaza.fma.feature.authentication.UserUriProvider

internal object AuthenticationGatewayFactory : (h.c.c.m.c, h.c.c.j.a) -> UserUriProvider {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a) = UserUriProvider(
        userRepository = scope.i(UserRepository::class, null, null)
    )
}
