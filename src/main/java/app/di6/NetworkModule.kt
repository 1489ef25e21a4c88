package app.di6

import java.util.concurrent.TimeUnit
import json.JsonConverters
import org.koin.core.qualifier.named
import org.koin.dsl.module
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import remote.TrackingRemoteService
import retrofit2.Retrofit

val networkModule = module {

	// The name keeps this client apart from any other OkHttpClient in the graph.
	single<OkHttpClient>(named(name = "Tracking_okHTTP")) {

		OkHttpClient.Builder()
				.e(ConnectionPool(1, 48, TimeUnit.SECONDS))
				.d(30, TimeUnit.SECONDS)
				.K(30, TimeUnit.SECONDS)
				.M(30, TimeUnit.SECONDS)
				.L(true)
				.b()
	}

	single<Retrofit>(named(name = "Tracking_Retrofit")) {

		Retrofit.Builder()
				.a(JsonConverters.converterFactory())
				.baseUrl("http://base_url_not_used/")
				.g( get<OkHttpClient>(named(name = "Tracking_okHTTP")))
				.build()
	}

	single<TrackingRemoteService> {

		get<Retrofit>(named(name = "Tracking_Retrofit"))
				.create(TrackingRemoteService::class.java)
	}
}
