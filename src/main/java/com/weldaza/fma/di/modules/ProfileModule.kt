/*
 * Registers the profile screens' Koin definitions in four groups. The member's sites and visit
 * count serve ProfileViewModel. Upcoming and previous visits, reviews and cancelling serve
 * ProfileScheduleViewModel. Active and inactive passes serve PassesListViewModel, and payment
 * methods and purchase history serve the wallet use cases. Repositories and data sources are
 * singles shared by every group, use cases are factories built per request, and every get() here
 * is unqualified, so each argument resolves by type alone.
 */
package com.weldaza.fma.di.modules

import app.api.service.ApiClient
import com.weldaza.fma.appointment.remote.AppointmentBooker
import com.weldaza.fma.appointment.remote.ClassBookingRepository
import com.weldaza.fma.remote.client.ResultDataSource
import com.weldaza.fma.appointment.remote.VolleyReviewsRepository
import com.weldaza.fma.data.remote.visits.ClubRepository
import com.weldaza.fma.data.remote.visits.OfferRepository
import com.weldaza.fma.feature.profile.PassesListViewModel
import com.weldaza.fma.feature.profile.interactor.GetActivePassesUseCase
import com.weldaza.fma.feature.profile.interactor.GetInactivePassesUseCase
import com.weldaza.fma.repository.UserPassesRepositoryImpl
import com.weldaza.fma.feature.profile.ProfileScheduleViewModel
import com.weldaza.fma.feature.profile.interactor.CancelAppointment
import com.weldaza.fma.feature.profile.interactor.CancelProgramBooking
import com.weldaza.fma.feature.profile.interactor.GetPreviousVisits
import com.weldaza.fma.feature.profile.interactor.GetProfileScheduleVisits
import com.weldaza.fma.feature.profile.interactor.GetReviews
import com.weldaza.fma.feature.profile.interactor.GetUpcomingVisits
import com.weldaza.fma.remote.client.CredentialValidator
import com.weldaza.fma.remote.client.RatingDataSource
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
import com.weldaza.fma.appointment.remote.PurchasesService
import com.weldaza.fma.appointment.remote.UserAccountService
import com.weldaza.fma.data.remote.visits.ProductListSource
import com.weldaza.fma.data.remote.visits.SiteAccessRepository
import com.weldaza.fma.feature.profile.interactor.GetPaymentMethods
import com.weldaza.fma.feature.profile.interactor.GetProfilePaymentMethodItems
import com.weldaza.fma.feature.profile.interactor.GetPurchaseHistory
import com.weldaza.fma.remote.client.PaymentDataSource
import com.weldaza.fma.remote.client.SaleItemDataSource
import com.weldaza.fma.repository.PaymentMethodRepositoryImpl
import com.weldaza.fma.repository.PurchaseHistoryRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The member's profile: their name and visit count, their visits (upcoming and previous, cancelling), passes and
 * wallet.
 */
val profileModule = module {
    // The user-site DAO is read from BmaDatabase here rather than in cacheModule, so it exists
    // only while this module is loaded.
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
    // As a viewModel definition, this instance lives per ViewModelStoreOwner, while the use cases
    // around it are rebuilt on each request.
    viewModel { ProfileViewModel(get(), get()) }
    factory { GetUpcomingVisits(get(), get(), get()) }
    factory { GetPreviousVisits(get(), get()) }
    // This data source, and those on the appointment and user services below, take their services
    // from the static ApiClient.getInstance(), not from an ApiClient in the container.
    single<RatingDataSource> { VolleyReviewsRepository(ApiClient.getInstance().reviewService) }
    factory { GetReviews(get(), get()) }
    factory { GetProfileScheduleVisits(get(), get(), get(), get()) }
    single<CredentialValidator> { AppointmentBooker(ApiClient.getInstance().appointmentService) }
    factory { CancelAppointment(get()) }
    factory { CancelProgramBooking(get(), get(), get()) }
    viewModel { ProfileScheduleViewModel(get(), get(), get()) }
    single<ResultDataSource> { ClassBookingRepository(get()) }
    single<ClubRepository> { UserPassesRepositoryImpl(get(), get()) }
    // The active and inactive pass use cases are separate factories, so each request builds a new
    // instance, while the repositories registered as singles stay shared.
    factory { GetActivePassesUseCase(get(), get(), get()) }
    factory { GetInactivePassesUseCase(get(), get(), get()) }
    viewModel { PassesListViewModel(get(), get(), get(), get()) }
    single<PaymentDataSource> { UserAccountService(ApiClient.getInstance().userService) }
    single<SiteAccessRepository> { PaymentMethodRepositoryImpl(get(), get()) }
    // PurchasesService takes no constructor arguments, so this single needs nothing else from the
    // container.
    single<SaleItemDataSource> { PurchasesService() }
    single<ProductListSource> { PurchaseHistoryRepositoryImpl(get(), get()) }
    factory { GetPaymentMethods(get(), get()) }
    factory { GetPurchaseHistory(get(), get()) }
    factory { GetProfilePaymentMethodItems(get(), get(), get(), get()) }
}
