/*
 * Registers with Koin the profile-editing graph. The repository is one shared instance. The
 * interactors, the pending-update actor's factory and the view-building interactor are new
 * instances on each request. Two view models sit on top of them. Each get() is resolved by
 * parameter type when the definition is first requested.
 */
package com.weldaza.fma.di.modules

import com.weldaza.fma.di.credentialStoreQualifier
import com.weldaza.fma.feature.authentication.domain.interactor.GetIdentityTokenPayload
import com.weldaza.fma.feature.login.interactor.GetWorldRegions2
import com.weldaza.fma.feature.profile.EditProfileViewModel
import com.weldaza.fma.feature.profile.LiabilityWaiverViewModel
import com.weldaza.fma.feature.profile.domain.ClientProfileRepository
import com.weldaza.fma.feature.profile.domain.ClientProfileRepositoryImpl
import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateActor
import com.weldaza.fma.feature.profile.interactor.GetEditProfileView
import com.weldaza.fma.feature.profile.interactor.GetProfileUri
import com.weldaza.fma.feature.profile.interactor.GetUserIdentityInfo
import com.weldaza.fma.feature.profile.interactor.ObserveClientProfile
import com.weldaza.fma.feature.profile.interactor.SubmitPendingProfileChangeIntention
import com.weldaza.fma.feature.profile.interactor.UpdateClientAndUserData
import com.weldaza.fma.feature.profile.interactor.UpdateSubscriberData
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Edit profile and the liability waiver: the form's view, its pending changes and their saving. */
val editProfileModule = module {
    // The first argument is looked up under credentialStoreQualifier, so it gets that qualified
    // binding rather than an unqualified one of the same type.
    factory { GetIdentityTokenPayload(get(credentialStoreQualifier()), get()) }
    factory { GetUserIdentityInfo(get()) }
    factory { GetWorldRegions2(get()) }
    factory { GetProfileUri(get()) }
    factory { UpdateSubscriberData(get(), get()) }
    factory { UpdateClientAndUserData(get(), get(), get()) }
    // This is one instance bound as the interface, so every ClientProfileRepository request,
    // including ObserveClientProfile's, shares the same object.
    single<ClientProfileRepository> { ClientProfileRepositoryImpl(get()) }
    factory { ObserveClientProfile(get()) }
    // Only the actor's Factory is bound, with a new Factory on each request, and the actor itself
    // is made through it.
    factory { PendingProfileUpdateActor.Factory(get(), get(), get(), get()) }
    factory { SubmitPendingProfileChangeIntention(get()) }
    // The eleven get() calls follow the constructor's parameters, so adding a parameter there
    // needs one more get() here.
    factory { GetEditProfileView(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { EditProfileViewModel(get(), get(), get(), get()) }
    viewModel { LiabilityWaiverViewModel(get()) }
}
