/*
 * Registers the Buy tab's Koin definitions. A catalog data source over ApiClient's classService
 * feeds a point-of-sale repository that also uses Room's service-category DAO. The category use
 * cases are built on that repository, and the two screens' view models sit on top.
 */
package com.weldaza.fma.di.modules

import app.api.service.ApiClient
import com.weldaza.fma.appointment.remote.ClassCatalogService
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.data.remote.visits.CatalogRepository
import com.weldaza.fma.feature.buy.BuyViewModel
import com.weldaza.fma.feature.buy.PosCheckoutViewModel
import com.weldaza.fma.feature.buy.domain.interactor.GetCategories
import com.weldaza.fma.feature.buy.domain.interactor.GetCategoriesWithContracts
import com.weldaza.fma.feature.buy.domain.interactor.GetHasContracts
import com.weldaza.fma.feature.profile.interactor.PurgePasses
import com.weldaza.fma.remote.client.CatalogDataSource
import com.weldaza.fma.repository.PointOfSaleRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The Buy tab and the checkout: the studio's catalog (service categories cached in Room, the sales API's feed). */
val buyModule = module {
    // ApiClient comes from the container here, so an ApiClient definition must be loaded.
    single<CatalogDataSource> { ClassCatalogService(get<ApiClient>().classService) }
    // The DAO is read straight from the BmaDatabase single rather than from a separate DAO
    // definition.
    single<CatalogRepository> { PointOfSaleRepositoryImpl(get<BmaDatabase>().serviceCategoryDao, get()) }
    factory { GetCategories(get()) }
    factory { GetHasContracts(get()) }
    factory { GetCategoriesWithContracts(get(), get(), get(), get()) }
    factory { PurgePasses(get(), get()) }
    viewModel { BuyViewModel(get(), get(), get()) }
    viewModel { PosCheckoutViewModel(get()) }
}
