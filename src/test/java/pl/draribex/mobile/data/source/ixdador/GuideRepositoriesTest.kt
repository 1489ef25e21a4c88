package pl.draribex.mobile.data.source.ixdador

import android.app.Application
import androidx.room.Room
import menu.DeviceInfo
import menu.IxdaDorRepository
import network.ErrorHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.mp.KoinPlatformTools
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import pl.draribex.mobile.app.di.network.coreNetworkModule
import pl.draribex.mobile.app.di.network.platformNetworkModule
import pl.draribex.mobile.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.mobile.data.source.ixdador.db.dao.CurrentProfileDao
import pl.draribex.mobile.data.source.ixdador.db.dao.LanguageDao
import pl.draribex.mobile.data.source.ixdador.db.dao.TenantDao
import pl.draribex.mobile.data.source.ixdador.live.LiveRepoImpl
import pl.draribex.mobile.device.DeviceInfoProvider
import pl.draribex.mobile.domain.interactor.ixdador.product.live.GetEpgByDateUseCase
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetRatingUseCase
import session.TokenRepository
import standin.StandInServer
import java.util.TimeZone

/** The guide: IxdaDorItemRepoImpl -> the app's Retrofit stack from its own Koin network modules -> the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuideRepositoriesTest {

    private lateinit var server: StandInServer
    private lateinit var repo: IxdaDorItemRepoImpl
    private lateinit var db: IxdaDorDatabase
    private val deviceZone = TimeZone.getDefault()

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        // The default zone is set to UTC, so the device's "now" and the guide's day boundaries are
        // both UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        System.setProperty("app.api.url", server.baseUrl() + "api/")
        val app = RuntimeEnvironment.getApplication()
        db = Room.inMemoryDatabaseBuilder(app, IxdaDorDatabase::class.java).allowMainThreadQueries().build()
        // getServerZoneId answers UTC; any other method answers the current time in milliseconds,
        // so only methods returning a time value can be called.
        val serverClock = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IxdaDorRepository::class.java)) { _, m, _ ->
            if (m.name == "getServerZoneId") ZoneOffset.UTC else System.currentTimeMillis()
        } as IxdaDorRepository
        startKoin {
            androidContext(app)
            modules(coreNetworkModule, platformNetworkModule, module {
                single<DeviceInfo> { DeviceInfoProvider(app) }
                single { LanguageDao(app) }
                single { TenantDao(app) }
                single { CurrentProfileDao(app) }
                single { TokenRepository(app) }
                single { GetRatingUseCase(RatingRepoImpl(get(), db)) }
                single { serverClock }
                single<ErrorHandler> { object : ErrorHandler() { override fun onError(throwable: Throwable) {} } }
            })
        }
        // The repository takes the remote service that the app's network modules built; Koin must
        // already be started here.
        repo = IxdaDorItemRepoImpl(KoinPlatformTools.defaultContext().get().get())
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
        server.stop()
        System.clearProperty("app.api.url")
        TimeZone.setDefault(deviceZone)
    }

    @Test
    fun guideByDateHoldsEachChannelsProgrammesOfThatDayInOrder() {
        // Tomorrow is asked for explicitly, so the result cannot match the default day fetched
        // below.
        val tomorrow = ZonedDateTime.now(ZoneOffset.UTC).plusDays(1)
        val epg = GetEpgByDateUseCase(LiveRepoImpl(repo)).fetchEpgForLiveIds(listOf(301, 302), tomorrow).blockingGet()
        assertEquals(setOf(301, 302), epg.keys)
        // Midnight UTC opens tomorrow's window; the next midnight closes it.
        val start = tomorrow.toLocalDate().atStartOfDay(ZoneOffset.UTC)
        for (day in epg.values) {
            // A programme counts as the day's if it overlaps the window: it ends after the opening
            // midnight and starts before the closing one, so a programme running across midnight
            // is kept.
            assertTrue(day.isNotEmpty() && day.all { it.tillTime.isAfter(start) && it.sinceTime.isBefore(start.plusDays(1)) })
            assertEquals(day.sortedBy { it.sinceTime }, day)
            // Each start equals the previous end. For 20:00–21:00 then 21:00–22:30, the starts
            // after the first are [21:00] and the ends before the last are [21:00].
            assertEquals(day.drop(1).map { it.sinceTime }, day.dropLast(1).map { it.tillTime }) // one after another
        }
        // With no date given, the call fetches the guide for the current day.
        val today = GetEpgByDateUseCase(LiveRepoImpl(repo)).fetchEpgForLiveIds(listOf(301)).blockingGet().getValue(301)
        // No programme id appears in both today's and tomorrow's guide for channel 301.
        assertTrue(today.none { p -> epg.getValue(301).any { it.id == p.id } })
    }

    @Test
    fun kidsProfilesSeeOnlyTheChannelsOfTheKidsGuideSections() {
        // With true only Bajkowo is listed; with false all four channels are listed, in the
        // server's order.
        assertEquals(listOf("Bajkowo"), repo.getAllOttLives(true).blockingFirst().map { it.title })
        assertEquals(listOf("Kanał Info", "Bajkowo", "Kino Plus", "Kanał nocny"), repo.getAllOttLives(false).blockingFirst().map { it.title })
    }
}
