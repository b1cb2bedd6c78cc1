/*
 * Wires Koin bindings: a staff repository built from a service and DAO is exposed as
 * SessionExchange, which feeds one shared GetStaff, passed into each StaffDetailViewModel.
 */
package com.weldaza.fma.di

import com.weldaza.fma.data.remote.visits.SessionExchange
import com.weldaza.fma.repository.StaffRepositoryImpl
import com.weldaza.fma.remote.client.StaffService
import com.weldaza.fma.core.data.cache.StaffDao
import com.weldaza.fma.feature.staff.StaffDetailViewModel
import com.weldaza.fma.feature.staff.domain.interactor.GetStaff
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module = module {
    // StaffService and StaffDao must be resolvable in Koin when SessionExchange is first
    // requested, or creation fails.
    single<SessionExchange> { StaffRepositoryImpl(get<StaffService>(), get<StaffDao>()) }

    single { GetStaff(get<SessionExchange>()) }

    viewModel { StaffDetailViewModel(get()) }
}
