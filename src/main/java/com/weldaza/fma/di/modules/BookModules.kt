/*
 * The API, the DAO and the repository are singletons, the interactor is created anew for each
 * injection, and the view model is managed through Koin's ViewModel support.
 */
package com.weldaza.fma.di.modules

import com.weldaza.fma.appointment.remote.SubscriberTabsApi
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.data.remote.visits.ScheduleRepository
import com.weldaza.fma.di.TertiaryApiServiceFactory
import com.weldaza.fma.feature.book.BookViewModel
import com.weldaza.fma.feature.book.interactor.GetSubscriberTabs
import com.weldaza.fma.repository.SubscriberTabRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The Book tab: the studio's schedule tabs (Subscribers/Tabs, cached in Room) and the tab's view model.
 */
val bookModule = module {
    single<SubscriberTabsApi>(definition = TertiaryApiServiceFactory)
    single { get<BmaDatabase>().subscriberDao }
    // Registered only under the ScheduleRepository interface, so a request for
    // SubscriberTabRepositoryImpl by its own type finds nothing.
    single<ScheduleRepository> { SubscriberTabRepositoryImpl(get(), get()) }
    factory { GetSubscriberTabs(get(), get(), get()) }
    viewModel { BookViewModel(get(), get(), get(), get()) }
}
