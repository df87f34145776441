package io.enabl3.android.datasource.network

import io.enabl3.android.base.Enabl3SDK
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the service for the backend at baseUrl (ending in "/"), by default Enabl3SDK's setting. */
fun createEnabl3Service(baseUrl: String = Enabl3SDK.baseUrl): Enabl3Service =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Enabl3Service::class.java)
