/*
 * Registers class detail's Koin definitions. A booking service over the static ApiClient, the
 * visits repository, site settings with its Gson adapters and cache, and the device calendar
 * source are all singles. They feed factory use cases, which are built anew per request and reach
 * the two view models at the end by type.
 */
package com.weldaza.fma.di.modules

import app.api.service.ApiClient
import com.weldaza.fma.appointment.remote.ClassServiceImpl
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.calendar.AndroidCalendarDataSource
import com.weldaza.fma.core.data.calendar.datasource.CalendarDataSource
import com.weldaza.fma.core.feature.calendar.data.CalendarReminderPreferences
import com.weldaza.fma.core.feature.calendar.domain.CalendarReminderSource
import com.weldaza.fma.data.remote.visits.ClassRepository
import com.weldaza.fma.data.remote.visits.UserVisitService
import com.weldaza.fma.di.EngageServiceDefinition
import com.weldaza.fma.di.GsonAdapterDefinition
import com.weldaza.fma.di.GsonModelAdapterFactory
import com.weldaza.fma.di.SettingsApiDefinition
import com.weldaza.fma.data.remote.visits.SiteSettingsRepository
import com.weldaza.fma.repository.SiteSettingsRepositoryImpl
import com.weldaza.fma.feature.book.classdetail.BookingConfirmedDialogViewModel
import com.weldaza.fma.feature.book.classdetail.ClassDetailViewModel2
import com.weldaza.fma.feature.book.interactor.AddClassesToCalendar
import com.weldaza.fma.feature.book.interactor.AddClientToClass
import com.weldaza.fma.feature.book.interactor.AddClientToWaitlist
import com.weldaza.fma.feature.book.interactor.ClassListInteractor
import com.weldaza.fma.feature.book.interactor.GetClassDetailsState
import com.weldaza.fma.feature.book.interactor.GetClassSettings
import com.weldaza.fma.feature.book.interactor.GetVisitCancellationState
import com.weldaza.fma.feature.book.interactor.SignInClient
import com.weldaza.fma.feature.location.interactor.GetSiteSettings
import com.weldaza.fma.feature.profile.interactor.CancelClass
import com.weldaza.fma.feature.profile.interactor.CancelWaitlist
import com.weldaza.fma.remote.client.ClassBookingService
import com.weldaza.fma.repository.ClassRepositoryImpl
import com.weldaza.fma.repository.UserVisitsRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Class detail: the class and the member's booking (Connect), booking, the waitlist, cancelling, the cancellation
 * policy and checking in (visits), the site's settings, the device calendar and the booked dialog.
 */
val classDetailModule = module {
    // This uses the static ApiClient.getInstance() rather than a container lookup, so it works
    // without an ApiClient definition being loaded.
    single<ClassBookingService> { ClassServiceImpl(ApiClient.getInstance().classService, get(), get()) }
    // The calendar source is built on the ContentResolver of the context registered with
    // androidContext().
    single<CalendarDataSource> { AndroidCalendarDataSource(androidContext().contentResolver) }
    single<CalendarReminderSource> { CalendarReminderPreferences(androidContext(), get()) }
    // staffDao is registered here rather than in cacheModule, so it can be resolved only while
    // this module is loaded.
    single { get<BmaDatabase>().staffDao }
    single<ClassRepository> { ClassRepositoryImpl(get(), get(), get()) }
    single(definition = EngageServiceDefinition)
    single<UserVisitService> { UserVisitsRepositoryImpl(get(), get()) }
    factory { GetClassDetailsState(get()) }
    single(definition = SettingsApiDefinition)
    single(definition = GsonAdapterDefinition)
    single(definition = GsonModelAdapterFactory)
    // Like staffDao, the settings cache is read from BmaDatabase and registered only in this
    // module.
    single { get<BmaDatabase>().settingsCacheService }
    single<SiteSettingsRepository> { SiteSettingsRepositoryImpl(get(), get(), get()) }
    factory { GetSiteSettings(get(), get()) }
    factory { GetClassSettings(get(), get()) }
    factory { SignInClient(get(), get()) }
    factory { ClassListInteractor(get()) }
    factory { AddClassesToCalendar(get(), get()) }
    factory { AddClientToClass(get()) }
    factory { AddClientToWaitlist(get()) }
    factory { GetVisitCancellationState(get(), get(), get()) }
    factory { CancelClass(get()) }
    factory { CancelWaitlist(get()) }
    // The fourteen arguments are resolved by type in constructor order, so changing the
    // constructor means changing this list. Two parameters of the same unqualified type would both
    // receive the same definition.
    viewModel {
        ClassDetailViewModel2(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel { BookingConfirmedDialogViewModel(get(), get()) }
}
