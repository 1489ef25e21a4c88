package app.di6

import java.util.concurrent.TimeUnit
import json.JsonConverters
import org.koin.core.qualifier.named
import org.koin.dsl.module
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import remote.TrackingRemoteService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Builds the tracking network stack as a chain: a named OkHttpClient, a named Retrofit that uses
 * it, then TrackingRemoteService created from that Retrofit. The qualifiers keep these apart from
 * any unnamed client or Retrofit, so lookups must use the same names.
 */
val networkModule = module {

	single<OkHttpClient>(named(name = "Tracking_okHTTP")) {

		OkHttpClient.Builder()
				.connectionPool(ConnectionPool(1, 48, TimeUnit.SECONDS))
				.connectTimeout(30, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)
				.retryOnConnectionFailure(true)
				.build()
	}

	single<Retrofit>(named(name = "Tracking_Retrofit")) {

		Retrofit.Builder()
				.addConverterFactory(JsonConverters.converterFactory())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.baseUrl("http://base_url_not_used/")
				.client( get<OkHttpClient>(named(name = "Tracking_okHTTP")))
				.build()
	}

	single<TrackingRemoteService> {

		get<Retrofit>(named(name = "Tracking_Retrofit"))
				.create(TrackingRemoteService::class.java)
	}
}
