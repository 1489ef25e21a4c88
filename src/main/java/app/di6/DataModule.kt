/*
 * Koin module of tracking singletons. One TrackingSessionManager, built on TrackingRemoteService,
 * is registered as ContentRepository. The interactor, the remote source and the local source all
 * share that instance. Each use case is built from one of those three. TrackingConfig and
 * TrackingPreferences must be registered in some loaded module, or resolution fails.
 */
package app.di6

import info.TrackingConfig
import info.TrackingPreferences
import analytics.events.TrackingInteractor
import analytics.events.TrackingLocalSource
import analytics.events.TrackingRemoteSource
import org.koin.dsl.module
import remote.TrackingRemoteService
import tracking.ContentRepository
import tracking.TrackingSessionManager
import usecase.EndSessionUseCase
import usecase.StartSessionUseCase
import usecase.TrackEventUseCase

val dataModule = module {

	// This registration is keyed by the ContentRepository type only, so a request for
	// TrackingSessionManager itself does not resolve here.
	single<ContentRepository> {

		TrackingSessionManager(
			get<TrackingRemoteService>()
		)
	}

	single<TrackingInteractor> {

		TrackingInteractor(

				get<ContentRepository>(),
				get<TrackingConfig>(),

				get<TrackingPreferences>()
		)
	}

	single<TrackingRemoteSource> {

		TrackingRemoteSource(

				get<ContentRepository>()
		)
	}

	single<TrackingLocalSource> {

		TrackingLocalSource(

				get<ContentRepository>()
		)
	}

	// The use cases Tracking resolves: start a session, add its events, end it.
	single { StartSessionUseCase(get<TrackingInteractor>()) }
	single { TrackEventUseCase(get<TrackingLocalSource>()) }
	single { EndSessionUseCase(get<TrackingRemoteSource>()) }
}
