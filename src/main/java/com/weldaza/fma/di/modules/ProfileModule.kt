package com.weldaza.fma.di.modules

import com.weldaza.fma.data.remote.visits.OfferRepository
import com.weldaza.fma.feature.profile.ProfileViewModel
import com.weldaza.fma.feature.profile.interactor.GetGymIds
import com.weldaza.fma.feature.profile.interactor.GetUserId
import com.weldaza.fma.feature.profile.interactor.GetUserInfoWithVisitCount
import com.weldaza.fma.feature.profile.interactor.GetUserSiteIds
import com.weldaza.fma.feature.profile.interactor.GetUserSites
import com.weldaza.fma.feature.profile.interactor.GetVisitsCount
import com.weldaza.fma.feature.profile.interactor.GetVisitsCountState
import com.weldaza.fma.feature.profile.interactor.GetVisitsRequestBuilder
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.repository.UserSitesRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The member's profile: their name and visit count, their visits (upcoming and previous, cancelling), passes and
 * wallet.
 */
val profileModule = module {
    single { get<BmaDatabase>().userSiteDao }
    single<OfferRepository> { UserSitesRepositoryImpl(get(), get()) }
    factory { GetUserSites(get()) }
    factory { GetGymIds(get()) }
    factory { GetUserSiteIds(get(), get()) }
    factory { GetUserId(get()) }
    factory { GetVisitsRequestBuilder(get(), get(), get()) }
    factory { GetVisitsCount(get(), get()) }
    factory { GetVisitsCountState(get(), get()) }
    factory { GetUserInfoWithVisitCount(get(), get()) }
    viewModel { ProfileViewModel(get(), get()) }
}
