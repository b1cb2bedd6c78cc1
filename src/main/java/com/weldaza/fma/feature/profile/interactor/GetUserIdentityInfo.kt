/*
 * Converts the identity token payload into EditProfileSettings, either once through invoke, which
 * ignores its parameter, or continuously through asFlow.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.authentication.domain.interactor.GetIdentityTokenPayload
import com.weldaza.fma.feature.profile.domain.interactor.settings.EditProfileSettings
import com.weldaza.fma.domainmapping.toProfile
import com.weldaza.fma.model2.Transformer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

public class GetUserIdentityInfo(private val getIdentityTokenPayload: GetIdentityTokenPayload) :
    Transformer<Unit, EditProfileSettings> {

    override fun invoke(param: Unit?): EditProfileSettings =
        getIdentityTokenPayload().toProfile()

    /**
     * A null payload emission stays null instead of being converted, so collectors must handle the
     * absence of settings.
     */
    fun asFlow(): Flow<EditProfileSettings?> =
        getIdentityTokenPayload.asFlow().map { it?.toProfile() }

}
