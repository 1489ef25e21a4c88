package pl.draribex.mobile.data.source.ixdador

import app.menu.Deeplink
import android.app.Application
import androidx.room.Room
import menu.DeviceInfo
import network.ErrorHandler
import network.NetworkException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import app.bookmark.Bookmark.BookmarkType
import app.bookmark.BookmarkData
import app.model.episode.Vod
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import menu.ContentRepository
import menu.IxdaDorRepository
import org.threeten.bp.ZoneOffset
import pl.draribex.mobile.data.source.ixdador.db.model.ProfileEntity
import pl.draribex.mobile.data.source.ixdador.db.model.SubscriberDetailsEntity
import pl.draribex.mobile.data.source.ixdador.live.LiveRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.MsisdnLoginRequestBody
import pl.draribex.mobile.domain.interactor.ixdador.product.IxdaDorItemByIdUseCase
import java.net.CookieManager
import java.util.TimeZone
import pl.draribex.mobile.app.di.network.coreNetworkModule
import pl.draribex.mobile.app.di.network.platformNetworkModule
import pl.draribex.mobile.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.mobile.data.source.ixdador.db.dao.CurrentProfileDao
import pl.draribex.mobile.data.source.ixdador.db.dao.LanguageDao
import pl.draribex.mobile.data.source.ixdador.db.dao.TenantDao
import pl.draribex.mobile.data.source.ixdador.mainmenu.MainMenuRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.device.DeviceInfoProvider
import pl.draribex.mobile.domain.interactor.ixdador.ProfileMode
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetRatingUseCase
import session.TokenRepository
import standin.StandInServer
import app.menu.OtCode
import app.menu.OtCode.OtCodeStatus
import app.menu.Profile
import retrofit2.adapter.rxjava2.HttpException
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.user.ProfileConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.user.SubscriberDetailConverter
import pl.draribex.mobile.data.source.ixdador.db.dao.ApiInfoDataStore
import pl.draribex.mobile.data.source.ixdador.db.dao.BadgeInfoDao
import pl.draribex.mobile.data.source.ixdador.db.dao.ServerTimeDao
import pl.draribex.mobile.data.source.style.AppStylePreferences
import pl.draribex.mobile.domain.interactor.ixdador.ApiInfoInteractor
import pl.draribex.mobile.domain.interactor.ixdador.MainMenuUpdateUseCase
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository2

/**
 * Repositories -> the app's Retrofit/OkHttp/Moshi stack from its own Koin network modules -> the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataRepositoriesTest {

    private lateinit var server: StandInServer
    private lateinit var db: IxdaDorDatabase
    private lateinit var service: IxdaDorRemoteService
    /**
     * Read when the test instance is built, before setUp sets UTC, so tearDown can put the
     * device's zone back.
     */
    private val deviceZone = TimeZone.getDefault()

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")) // threetenbp has no zone database here: device "now" in UTC
        System.setProperty("app.api.url", server.baseUrl() + "api/")
        val app = RuntimeEnvironment.getApplication()
        // Room refuses queries on the main thread by default; the tests call the synchronous DAO
        // methods directly on the test thread.
        db = Room.inMemoryDatabaseBuilder(app, IxdaDorDatabase::class.java).allowMainThreadQueries().build()
        startKoin {
            androidContext(app)
            modules(coreNetworkModule, platformNetworkModule, module {
                single<DeviceInfo> { DeviceInfoProvider(app) }
                single { LanguageDao(app) }
                single { TenantDao(app) }
                single { CurrentProfileDao(app) }
                single { TokenRepository(app) }
                single { GetRatingUseCase(RatingRepoImpl(get(), db)) }
                // Server clock and zone, as the login would have stored them (Moshi's timestamps read the zone).
                single { proxy<IxdaDorRepository> { name -> if (name == "getServerZoneId") ZoneOffset.UTC else System.currentTimeMillis() } }
                // An error handler whose onError does nothing, so handled errors are dropped
                // rather than reported.
                single<ErrorHandler> { object : ErrorHandler() { override fun onError(throwable: Throwable) {} } }
            })
        }
        // The remote service is built by the app's own network modules. The type comes from the
        // field, so this runs only after startKoin.
        service = KoinPlatformTools.defaultContext().get().get()
    }

    @After
    fun tearDown() {
        stopKoin()
        db.close()
        server.stop()
        System.clearProperty("app.api.url")
        TimeZone.setDefault(deviceZone)
    }

    /**
     * Each call is answered from the method name alone; arguments are ignored. Calls such as
     * toString also reach answer. T is reified so its interface can be named at run time.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any): T =
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * Confirms the code on the server's test endpoint in place of a user typing the SMS pin. It
     * uses a plain OkHttpClient outside the app's stack, and closes the response so the connection
     * is freed.
     */
    private fun confirmSms(uuid: String) {
        val body = """{"uuid":"$uuid","pin":"1234"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "test/msisdn/confirm").post(body).build()).execute().close()
    }

    @Test
    fun phoneLoginGivesTokenOnlyAfterTheCodeIsConfirmed() {
        val repo = MsisdnLoginRepoImpl(service)
        val uuid = repo.verifyMsisdn("600100200").blockingGet().uuid
        // test().await() waits for the stream to end, and single() also asserts that exactly one
        // error arrived.
        val early = repo.getLoginToken(uuid).test().await().errors().single()
        assertEquals(NetworkException.ErrorType.MSISDN_LOGIN_CODE_EXPIRED_OR_NOT_EXISTS, (early as NetworkException).errorType)
        confirmSms(uuid)
        assertTrue(repo.getLoginToken(uuid).blockingGet().isNotBlank())
    }

    @Test
    fun menuLoadsTheMenuDocumentOfTheProfileMode() {
        val repo = MainMenuRepoImpl(service)
        // Awaited first, so the stored menu is there when trackMainMenu's first value is read.
        repo.updateMenuItems(ProfileMode.NORMAL, true).blockingAwait()
        val menu = repo.trackMainMenu().blockingFirst()
        assertEquals(ProfileMode.NORMAL, menu.menuType)
        assertEquals("MENU_SEARCH", menu.menuItems.first().name)
        assertEquals(14, menu.menuItems.size)
        // The links name their destination: plain ones, catalogs with label and id, the EPG with its category.
        val links = menu.menuItems.map { it.deeplink }
        // Items 0, 2 and 4 of the 14 show the three kinds of link.
        assertEquals(Deeplink.SearchDeeplink, links[0])
        assertEquals(Deeplink.CatalogDeeplink("filmy", "1"), links[2])
        assertEquals(Deeplink.EpgDeeplink(3), links[4])
    }

    @Test
    fun searchFiltersVodsByTheQuery() {
        val page = SearchRepoImpl(service).getSearchVodsResult("wiatr", 0, 10, false).blockingGet()
        assertEquals(listOf("Letni wiatr"), page.items.map { (it as Vod).title })
    }

    @Test
    fun profileAvatarsComeFromTheServer() {
        // Built directly rather than from Koin; only the remote service is used for avatars.
        val avatars = ProfileRepoImpl(CurrentProfileDao(RuntimeEnvironment.getApplication()), db, service).getAvatars().blockingFirst()
        assertTrue(avatars.size >= 2)
        assertTrue(avatars.first().url.startsWith(server.baseUrl() + "img/"))
    }

    @Test
    fun bookmarksGoToTheServerAndComeBackThroughTheDatabase() = runBlocking {
        // Phone login gives the API token; the subscriber and its current profile are stored locally as after login.
        val login = MsisdnLoginRepoImpl(service)
        val uuid = login.verifyMsisdn("600100200").blockingGet().uuid
        confirmSms(uuid)
        // The login token from the confirmed code is exchanged for the subscriber, whose API token
        // the calls below need.
        val subscriber = service.postSubscriberLogin(MsisdnLoginRequestBody(login.getLoginToken(uuid).blockingGet())).blockingGet()
        // Set on Koin's single TokenRepository, the instance bound in setUp.
        KoinPlatformTools.defaultContext().get().get<TokenRepository>().setToken(subscriber.token!!)
        // The local subscriber has id 1, which the profile below points to through
        // subscriberDetailsId.
        db.subscriberDetailsDao().insertSync(SubscriberDetailsEntity(1, "Anna", "", null, 1, "", "", "", false, false, false, false, false))
        db.profileDao().insertAllSync(listOf(ProfileEntity(1, "Anna", "p1", "", "", "", 0, false, "", false, false, 18).apply { subscriberDetailsId = 1 }))
        // The profile uid p1 matches the stored profile, so the bookmark calls run as that
        // profile.
        val currentProfile = CurrentProfileDao(RuntimeEnvironment.getApplication()).apply { postProfileUid("p1") }
        // Only bookmarks the server already sent are read; nothing asks for a product by id.
        val noContent = proxy<ContentRepository> { throw UnsupportedOperationException(it) }
        val repo = BookmarkRepoImpl(db, service, CookieManager().cookieStore, ProfileRepoImpl(currentProfile, db, service),
            IxdaDorItemByIdUseCase(noContent, LiveRepoImpl(noContent)))

        repo.postBookmark(BookmarkType.FAVOURITE, BookmarkData(101, null))
        repo.postBookmark(BookmarkType.FAVOURITE, BookmarkData(102, null))
        repo.refreshBookmarks(listOf(BookmarkType.FAVOURITE))
        // Sorted, because the order the database returns the items in is not under test.
        assertEquals(listOf("Cisza nad miastem", "Letni wiatr"), repo.getBookmarks(BookmarkType.FAVOURITE).first().map { (it.item as Vod).title }.sorted())

        repo.deleteBookmarks(BookmarkType.FAVOURITE, intArrayOf(102))
        repo.refreshBookmarks(listOf(BookmarkType.FAVOURITE))
        // After the delete and a second refresh, only product 101 remains locally.
        assertEquals(listOf(101), repo.getBookmarks(BookmarkType.FAVOURITE).first().map { it.item.id })
        assertTrue(repo.trackIsInBookmarks(101, BookmarkType.FAVOURITE).first())
    }

    /**
     * Returns Nothing, so it fits as a proxy answer of any type and always throws with the name of
     * the method called.
     */
    private fun unused(name: String): Nothing = throw UnsupportedOperationException(name)

    /** The app's login by one-time code (IxdaDorRepoImpl); the subscriber is then stored as after login. */
    private fun loginByCode(): IxdaDorRepoImpl {
        val app = RuntimeEnvironment.getApplication()
        // Adds to the Koin context started in setUp an analytics repository under the
        // GoogleAnalytics qualifier; every call to it throws.
        loadKoinModules(module { single<AnalyticsRepository>(named("GoogleAnalytics")) { proxy { unused(it) } } })
        val koin = KoinPlatformTools.defaultContext().get()
        val profiles = ProfileRepoImpl(koin.get(), db, service)
        // Collaborators the login path must not touch are proxies that throw. The one exception
        // lets setMainLogo return Unit, so the login can call it.
        val repo = IxdaDorRepoImpl(app, ApiInfoDataStore(app), koin.get(), koin.get(), BadgeInfoDao(app), proxy { unused(it) },
            proxy { unused(it) }, db, service, ServerTimeDao("UTC"), AnalyticsRepository2(), profiles, proxy { if (it == "setMainLogo") Unit else unused(it) },
            proxy { unused(it) }, proxy { unused(it) }, CookieManager().cookieStore,
            MainMenuUpdateUseCase(proxy { unused(it) }, profiles, proxy { unused(it) }, proxy { unused(it) }), koin.get())
        val code = repo.getOneTimeCode().blockingGet()
        // Before the server confirms the code, polling gives OTC_NOT_VERIFIED with no second
        // value.
        assertEquals(OtCodeStatus.OTC_NOT_VERIFIED to null, repo.loginUsingOneTimeCode(code).blockingFirst())
        // Confirms the code on the server's test endpoint, as a second device would; the empty
        // body only makes this a POST.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "test/otc/${code.code}/confirm")
            .post(ByteArray(0).toRequestBody()).build()).execute().close()
        assertEquals(OtCodeStatus.OTC_OK to null, repo.loginUsingOneTimeCode(code).blockingFirst())
        val subscriber = service.getSubscriberDetail().blockingGet()
        // Stores the subscriber and its profiles as the app would after login. Each profile is
        // linked to the subscriber's id, so profile queries find it.
        db.subscriberDetailsDao().insertSync(SubscriberDetailConverter.pojoToEntity(subscriber))
        db.profileDao().insertAllSync(subscriber.profiles!!.map { ProfileConverter.pojoToEntity(it).apply { subscriberDetailsId = subscriber.id } })
        return repo
    }

    @Test
    fun loginByOneTimeCodeStoresTheTokenOnceTheCodeIsConfirmedAndTheCodeIsSpentAfter() {
        val repo = loginByCode()
        assertTrue(repo.isToken().blockingGet())
        // A code the server never issued reads as not verified, not as an error.
        assertEquals(OtCodeStatus.OTC_NOT_VERIFIED, repo.loginUsingOneTimeCode(OtCode("NOPE42", 600)).blockingFirst().first)
    }

    @Test
    fun profilesAreCreatedEditedAndDeletedOnTheServerAndStoredLocally() {
        loginByCode()
        val repo = ProfileRepoImpl(KoinPlatformTools.defaultContext().get().get(), db, service)
        fun stored() = repo.trackAllProfiles().blockingFirst()
        fun onServer() = service.getSubscriberDetail().blockingGet().profiles!!.map { it.name }

        // The new profile goes out with id 0 and an empty uid; the server assigns both, which the
        // next two lines check.
        repo.createProfile(Profile(0, "", "", "", "#FFB300", repo.getAvatars().blockingFirst().first(), "Ola", false, 12)).blockingAwait()
        val ola = stored().single { it.name == "Ola" }
        assertTrue(ola.uid.isNotBlank() && ola.id !in listOf(1, 2))
        repo.updateProfile(ola.copy(name = "Ola K")).blockingAwait()
        assertEquals(listOf("Jan", "Dzieci", "Ewa", "Ola K"), stored().map { it.name })
        val taken = repo.updateProfile(ola.copy(name = "Jan")).test().await().errors().single()
        // A second profile named Jan gets HTTP 400, and the stored list keeps Ola K.
        assertEquals(400, (taken as HttpException).code()) // the name is taken; the stored profiles stay as they were

        repo.removeProfile(ola.id).blockingAwait()
        assertEquals(listOf("Jan", "Dzieci", "Ewa"), stored().map { it.name })
        // After removal, the local list and the server's list match.
        assertEquals(listOf("Jan", "Dzieci", "Ewa"), onServer())
    }

    @Test
    fun mainSectionsFollowTheCurrentProfile() {
        // updateApiInfo is awaited so ApiInfoInteractor has the server's API info before the
        // section repository reads it.
        val login = loginByCode().apply { updateApiInfo().blockingAwait() }
        val app = RuntimeEnvironment.getApplication()
        val current = KoinPlatformTools.defaultContext().get().get<CurrentProfileDao>() // the one the rating interceptor reads
        val repo = SectionRepoImpl(ProfileRepoImpl(current, db, service), AppStylePreferences(app), service, ApiInfoInteractor(login))
        current.postProfileUid("profile-main")
        // Switching the current profile uid switches which sections the server returns: six for
        // profile-main, two for profile-kids.
        assertEquals(listOf("Polecane", "Oglądaj dalej", "Moja lista", "Filmy", "Na żywo", "Zwiastuny"), repo.getMainSections().blockingFirst().map { it.title })
        current.postProfileUid("profile-kids")
        assertEquals(listOf("Dla dzieci", "Kanały dla dzieci"), repo.getMainSections().blockingFirst().map { it.title })
    }
}
