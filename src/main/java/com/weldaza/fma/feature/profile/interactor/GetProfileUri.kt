/*
 * Exposes the repository's stored profile image Uri as a Transformer that ignores its input, which
 * may be null.
 */
package com.weldaza.fma.feature.profile.interactor

import android.net.Uri
import com.weldaza.fma.model2.Transformer
import com.weldaza.fma.data.remote.visits.UserRepository

class GetProfileUri(private val userRepository: UserRepository) : Transformer<Unit, Uri?> {

    override fun invoke(input: Unit?): Uri? {
        return userRepository.getProfileUri()
    }

}
