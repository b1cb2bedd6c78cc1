/*
 * Exposes the repository's forgot-password Uri as a Transformer whose input is ignored.
 */
package com.weldaza.fma.feature.authentication

import android.net.Uri
import com.weldaza.fma.data.remote.visits.UserRepository
import com.weldaza.fma.model2.Transformer

class UserUriProvider(private val userRepository: UserRepository) : Transformer<Unit, Uri> {
    /**
     * The argument, even null, is unused; every call queries the repository again.
     */
    override fun invoke(unit: Unit?): Uri = userRepository.getForgotPasswordUri()
}
