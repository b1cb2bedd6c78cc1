package com.weldaza.fma.di.modules

import com.weldaza.fma.di.ServiceModule
import com.weldaza.fma.di.tertiaryBuilderQualifier
import com.weldaza.fma.remote.client.StaffService
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit

/** Staff detail: the staff API (its repository, use case and view model are in the staff module, createModule). */
val staffModule = module {
    single<StaffService> {
        get<Retrofit.Builder>().baseUrl(get<HttpUrl>(ServiceModule.api()))
            .client(get<OkHttpClient.Builder>(tertiaryBuilderQualifier()).build()).build().create(StaffService::class.java)
    }
}
