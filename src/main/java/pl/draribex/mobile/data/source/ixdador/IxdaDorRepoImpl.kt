/*
 * Implements the app's repository for login, logout, server time and API info, connecting the
 * remote service to local stores and to other repositories. Each password, token or one-time-code
 * login stores its result locally. Password and token logins then pass the response through
 * updateSubscriber, which writes the subscriber and its profiles, saves the token and refreshes
 * the menu and style, plus the API info and paid products when the subscriber id changes. The
 * latest ApiInfo lives in a BehaviorSubject that is filled from the network by updateApiInfo or
 * from the cache by initApiInfoFromCacheIfNeeded, and both paths copy its fields into the badge,
 * tenant and style stores. Logout runs its stages one after another and reports errors only after
 * every stage has run.
 */
package pl.draribex.mobile.data.source.ixdador

import android.content.Context
import android.util.Base64
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.crashlytics.recordException
import errors.mapNetworkExceptions
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.net.CookieStore
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.runBlocking
import logging.Logger
import login.LoginUserData
import app.menu.ApiInfo
import app.menu.BadgeInfo
import app.menu.OtCode
import app.menu.SubscriberDetail
import network.ErrorHandler
import network.NetworkException
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import pl.draribex.mobile.data.source.ixdador.converter.ApiInfoConverter
import pl.draribex.mobile.data.source.ixdador.converter.RegistrationAgreementConverter
import pl.draribex.mobile.data.source.ixdador.converter.login.LoginUserRequestBodyConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.user.ProfileConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.user.SubscriberDetailConverter
import pl.draribex.mobile.data.source.ixdador.converter.ixdador.user.otcConverter
import pl.draribex.mobile.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.mobile.data.source.ixdador.db.dao.ApiInfoDataStore
import pl.draribex.mobile.data.source.ixdador.db.dao.BadgeInfoDao
import pl.draribex.mobile.data.source.ixdador.db.dao.ServerTimeDao
import pl.draribex.mobile.data.source.ixdador.db.dao.TenantDao
import pl.draribex.mobile.data.source.ixdador.keeper.HttpSessionKeeperImpl
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.MsisdnLoginRequestBody
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.OneTimeCodeRequestBody
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.OtcErrorResponseBody
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.SerialNumberRequestBody
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.StbCodeRequestBody
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.SubscriberDetailPojo
import pl.draribex.mobile.domain.HttpSessionKeeper
import pl.draribex.mobile.domain.interactor.ixdador.MainMenuUpdateUseCase
import pl.draribex.mobile.domain.repo.analytics.AnalyticsRepository2
import menu.BookmarkRepository
import menu.LanguageRepository
import menu.PaidProductRepository
import menu.ProfileRepo
import menu.IxdaDorRepository
import app.agreement.Agreement
import menu.ApiInfoRepo
import menu.MediaSource
import session.TokenRepository
import util.SerialNumberEncryptor
import util.headerValue

class IxdaDorRepoImpl(
    private val context: Context,
    internal val apiInfoDataStore: ApiInfoDataStore,
    private val tokenDao: TokenRepository,
    private val tenantDao: TenantDao,
    private val badgeInfoDao: BadgeInfoDao,
    private val paidProductRepo: PaidProductRepository,
    private val languageRepo: LanguageRepository,
    private val ixdaDorDatabase: IxdaDorDatabase,
    private val ixdaDorRemoteService: IxdaDorRemoteService,
    private val serverTimeDao: ServerTimeDao,
    private val analyticsRepo: AnalyticsRepository2,
    private val profileRepo: ProfileRepo,
    private val styleRepo: MediaSource,
    private val bookmarkRepo: BookmarkRepository,
    private val reminderRepo: ApiInfoRepo,
    private val cookieStore: CookieStore,
    private val updateMainMenuUseCase: MainMenuUpdateUseCase,
    private val externalLogoutExceptionHandler: ErrorHandler
) : IxdaDorRepository {

    val basicAuth: String
        get() = "BASIC_AUTH_USER:BASIC_AUTH_PASSWORD"

    /**
     * NO_WRAP keeps the Base64 output on a single line with no trailing newline, so the result can
     * be used directly as one header value.
     */
    override fun getBasicAuthEncoded(): String =
        Base64.encodeToString(basicAuth.toByteArray(), Base64.NO_WRAP)


    /**
     * The adapter is built only when first needed, on the first failed one-time-code response;
     * KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection.
     */
    private val errorJsonAdapter: JsonAdapter<OtcErrorResponseBody> by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter<OtcErrorResponseBody>(OtcErrorResponseBody::class.java)
    }

    /**
     * Holds the latest ApiInfo and replays it to each new subscriber of trackApiInfo. It stays
     * empty, and getApiInfo returns null, until updateApiInfo or initApiInfoFromCacheIfNeeded
     * pushes a value.
     */
    private val apiInfoSubject = BehaviorSubject.create<ApiInfo>()

    /**
     * blockingGet holds the calling thread until the token Single emits, and it throws if that
     * Single fails.
     */
    override fun getAuthTokenSync(): String =
        tokenDao.getTokenSingle().blockingGet()

    override fun getBackOfficeBaseUrl(): String =
        "https://web.portal.example/"

    val frontOfficeBaseUrl: String
        get() = "https://web.portal.example/"

    val serverTimeZoneOffset: Int
        get() = serverTimeDao.timeZoneOffset

    override fun getServerTime() = serverTimeDao.currentTimeInMillis()

    override fun getServerZoneId() = serverTimeDao.getTimeZone()

    /**
     * The time comes from the HTTP Date response header, parsed as RFC 1123. A header that does
     * not match that format makes the Single fail with the parse exception.
     */
    override fun fetchServerTime(): Single<ZonedDateTime> =
        ixdaDorRemoteService.getServerTime()
            .headerValue("Date")
            .map { ZonedDateTime.parse(it, DateTimeFormatter.RFC_1123_DATE_TIME) }
            .subscribeOn(Schedulers.io())

    /**
     * The update runs on each subscription rather than when this method is called. An exception
     * thrown by updateServerTime inside create is delivered as an error instead of completion.
     */
    override fun updateServerTime(serverTime: Long): Completable {
        return Completable.create {
            serverTimeDao.updateServerTime(serverTime)
            it.onComplete()
        }
    }

    /**
     * Reads both limits through BadgeInfoDao objects built from the context, not through the
     * injected badgeInfoDao.
     */
    val badgeInfo: BadgeInfo
        get() = BadgeInfo(BadgeInfoDao(context).newDaysLimit, BadgeInfoDao(context).lastChanceDaysLimit)

    override fun hasToken(): Observable<Boolean> = tokenDao.observeLoggedIn()

    override fun getApiInfo(): ApiInfo? =
        apiInfoSubject.value

    override fun getHttpSesionKeeper(): HttpSessionKeeper = HttpSessionKeeperImpl

    /**
     * The response pojo is stored through updateSubscriber before conversion. toSingleDefault then
     * re-emits that same pojo, so the returned SubscriberDetail arrives only after local storage
     * and the follow-up reloads finish. mapNetworkExceptions sits last, so it covers errors from
     * every step.
     */
    fun loginUser(loginUserData: LoginUserData): Single<SubscriberDetail> {
        return ixdaDorRemoteService.loginByPassword(
                LoginUserRequestBodyConverter.domainToPojo(loginUserData)
        )
                .subscribeOn(Schedulers.io())
                .flatMap { subscriberDetail ->
                    this.updateSubscriber(subscriberDetail).toSingleDefault(subscriberDetail)
                }
                .map(SubscriberDetailConverter::pojoToDomain)
                .mapNetworkExceptions()
    }

    // using msisdn token
    override fun postSubscriberLogin(token: String): Completable {
        // Same store-then-refresh path as loginUser. The stored detail is then dropped with
        // ignoreElement, so callers learn only of success or failure.
        return ixdaDorRemoteService.postSubscriberLogin(MsisdnLoginRequestBody(token))
                .subscribeOn(Schedulers.io())
                .flatMap { subscriberDetail ->
                    this.updateSubscriber(subscriberDetail).toSingleDefault(subscriberDetail)
                }
                .ignoreElement()
                .mapNetworkExceptions()
    }

    override fun getOneTimeCode(): Single<OtCode> {
        return ixdaDorRemoteService.getOtCode()
                .subscribeOn(Schedulers.io())
                .map (otcConverter::pojoToDomain)
    }

    /**
     * Maps the login response to a status and an optional server error code. An error body with
     * code OTC_NOT_VERIFIED or DEVICE_CODE_EXPIRED_OR_NOT_EXISTS gives (OTC_NOT_VERIFIED, null).
     * Any other code, say ABC, gives (OTC_ERROR, "ABC"). A missing or unparsable error body gives
     * a null code and so (OTC_ERROR, null).
     */
    override fun loginUsingOneTimeCode(otCode: OtCode): Observable<Pair<OtCode.OtCodeStatus, String?>> =
        ixdaDorRemoteService.postSubscriberLogin(OneTimeCodeRequestBody(otCode.code))
            .subscribeOn(Schedulers.io())
            .map { response ->
                when {
                    response.isSuccessful -> {
                        // Tenant and token are each stored only when present. The labelled return
                        // leaves the map lambda with OTC_OK as soon as a body exists.
                        response.body()?.apply {
                            tenant?.let { tenantDao.postTenantUid(it) }
                            token?.let(tokenDao::setToken)
                            return@map OtCode.OtCodeStatus.OTC_OK to null
                        }
                        // Reached only when a successful response has no body.
                        OtCode.OtCodeStatus.OTC_ERROR to null
                    }
                    else -> errorJsonAdapter.fromJsonOrNull(response.errorBody()?.string())
                        ?.errorCode.let { errorCode ->
                            when (errorCode) {
                                "OTC_NOT_VERIFIED", "DEVICE_CODE_EXPIRED_OR_NOT_EXISTS" -> OtCode.OtCodeStatus.OTC_NOT_VERIFIED to null
                                else -> OtCode.OtCodeStatus.OTC_ERROR to errorCode
                            }
                        }
                }
            }

    /**
     * mapNetworkExceptions comes before the conversion, so it maps only errors from the request
     * and not exceptions thrown by the converter.
     */
    override fun getAgreements(): Single<List<Agreement>> {
        return ixdaDorRemoteService.getRegistrationAgreements()
                .subscribeOn(Schedulers.io())
                .mapNetworkExceptions()
                .map(RegistrationAgreementConverter::pojoListToDomainList)
    }

    /**
     * andThen subscribes to updateSubscriberDetail only after the serial-number login has
     * completed and stored the token, so the detail request runs with the new credentials.
     */
    fun loginUsingSerialNumber(serialNumber: String): Completable {
        return loginUsingEncryptedSerialNumber(serialNumber)
            .andThen(updateSubscriberDetail())
    }

    /**
     * Runs five stages in strict order: analytics and an optional server logout, clearing local
     * state, resetting the Crashlytics key, reloading API info, then menu and style. Within a
     * stage the jobs run in parallel. A failure is held back until all stages have run, so local
     * state is cleared even if the server logout fails. The analytics job reads tenantDao.tenant
     * in the first stage, before tenantDao.clear() runs in the second.
     */
    override fun logoutUser(logoutFromServer: Boolean): Completable {
        Logger.debug("logoutUser()")
        return concatArrayDelayError(
                Completable.mergeArrayDelayError(
                        profileRepo.trackCurrentProfile()
                                .firstOrError()
                                .flatMapCompletable { profile ->
                                    analyticsRepo.onTenantChanged(
                                            tenant = tenantDao.tenant,
                                            profile = profile
                                    )
                                },
                        if (logoutFromServer) ixdaDorRemoteService.postSubscriberLogout() else Completable.complete()
                ),
                Completable.mergeArrayDelayError(
                        clearAllCookies(),
                        tokenDao.logout(),
                        tenantDao.clear(),
                        profileRepo.clearCurrentProfile(),
                        ixdaDorDatabase.profileDao().clearAll(),
                        ixdaDorDatabase.subscriberDetailsDao().deleteAll(),
                        rxCompletable { bookmarkRepo.invalidateBookmarks() },
                        reminderRepo.invalidateReminders(),
                    ),
                Completable.fromCallable { setSubscriberDataInCrashlytics(null) },
                updateApiInfo(),
                Completable.mergeArrayDelayError(
                        updateMainMenuUseCase.updateMainMenu(),
                        styleRepo.updateStyle(),
                )
        )
                .doOnError { Logger.error(it, "Error during logout") }
                .doOnComplete { Logger.debug("logout process finished successfully") }
                .subscribeOn(Schedulers.io())
    }

    /**
     * The serial number is encrypted with the context before sending. The server's authCode from
     * the response is then used as the secret for the actual login.
     */
    private fun loginUsingEncryptedSerialNumber(serialNumber: String): Completable =
        ixdaDorRemoteService.postSubscriberStbCode(
            StbCodeRequestBody(SerialNumberEncryptor.encrypt(context, serialNumber))
        )
            .subscribeOn(Schedulers.io())
            .map { it.authCode }
            .flatMapCompletable(::loginUsingSecret)

    /**
     * Sends the auth code as the secret with an empty serial number. Only tenant and token are
     * stored here, and only when present; subscriber details are fetched separately by
     * loginUsingSerialNumber.
     */
    private fun loginUsingSecret(authCode: String): Completable {
        return ixdaDorRemoteService.postSubscriberLogin(SerialNumberRequestBody(serialNumber = "", stbSecret = authCode))
            .flatMapCompletable { subscriberDetail ->
                Completable.fromAction {
                    subscriberDetail.tenant?.let {
                        tenantDao.postTenantUid(it)
                    }
                    subscriberDetail.token?.let {
                        tokenDao.setToken(it)
                    }
                }
            }
    }

    /**
     * Sends the serial number as given, with an empty secret and false as the third argument, and
     * stores tenant and token in the same way as loginUsingSecret.
     */
    @Suppress("unused")
    private fun loginUsingPlainSerialNumber(serialNumber: String): Completable {
        return ixdaDorRemoteService.postSubscriberLogin(SerialNumberRequestBody(serialNumber, "", false))
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { subscriberDetail ->
                Completable.fromAction {
                    subscriberDetail.tenant?.let {
                        tenantDao.postTenantUid(it)
                    }
                    subscriberDetail.token?.let {
                        tokenDao.setToken(it)
                    }
                }
            }
    }

    /**
     * Subscribers get the current ApiInfo at once if one has been set, then every later update.
     */
    override fun trackApiInfo(): Observable<ApiInfo> = apiInfoSubject

    /**
     * The debug log runs when this method is called; the request runs only on subscription. The
     * raw pojo is saved to the data store before conversion, and runBlocking holds the io thread
     * until the suspending put returns. After that the domain value goes to the subject and the
     * legacy stores. ignoreElements completes once the request succeeds.
     */
    override fun updateApiInfo(): Completable {
        Logger.debug("updateApiInfo")
        return ixdaDorRemoteService.getApiInfo()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    runBlocking {
                        apiInfoDataStore.put(it)
                    }
                }
                .map(ApiInfoConverter::pojoToDomain)
                .doOnNext {
                    apiInfoSubject.onNext(it)
                    legacyUpdateDaos(it)
                }
                .ignoreElements()
    }

    /**
     * Copies badge limits, default tenant and logo into stores read elsewhere. It is called from
     * both the network and cache paths so these stores match the value in apiInfoSubject.
     */
    private fun legacyUpdateDaos(it: ApiInfo) {
        badgeInfoDao.newDaysLimit = it.badgeInfo.newDaysLimit
        badgeInfoDao.lastChanceDaysLimit = it.badgeInfo.lastChanceDaysLimit
        tenantDao.postDefaultTenantUid(it.defaultTenant)
        styleRepo.setMainLogo(it.logoLocation)
    }

    /**
     * The Boolean returned by removeAll is discarded; the Completable only signals completion or
     * error.
     */
    private fun clearAllCookies(): Completable = Completable.fromCallable { cookieStore.removeAll() }

    /**
     * After recording the subscriber id in Crashlytics, a suspended status or missing agreements
     * makes this log the status, pass the exception to externalLogoutExceptionHandler and complete
     * normally. In that case the detail is not stored, and the caller sees success rather than an
     * error.
     */
    override fun updateSubscriberDetail(): Completable {
        return ixdaDorRemoteService.getSubscriberDetail()
            .flatMapCompletable { subscriberDetail ->
                setSubscriberDataInCrashlytics(subscriberDetail)
                verifySubscriberStatus(subscriberDetail)?.let {
                    val status = subscriberDetail.status.toString()
                    it.recordException("External logout by subscriber status", status, status)
                    externalLogoutExceptionHandler.onError(it)
                    Completable.complete()
                } ?: updateSubscriber(subscriberDetail)
            }
            .mapNetworkExceptions()
    }

    private fun setSubscriberDataInCrashlytics(subscriberDetail: SubscriberDetailPojo?) {
        // A null subscriber, as on logout, resets the key to the id of SubscriberDetail.EMPTY_USER.
        FirebaseCrashlytics.getInstance().setCustomKey(
            "subscriberId",
            subscriberDetail?.id ?: SubscriberDetail.EMPTY_USER.id
        )
    }

    /**
     * Suspension is checked first, so a status with both flags set yields SUBSCRIBER_IS_SUSPENDED.
     * A null status yields null, and the detail is then stored.
     */
    private fun verifySubscriberStatus(subscriberDetail: SubscriberDetailPojo): NetworkException? {
        return when {
            subscriberDetail.status?.suspended == true ->
                NetworkException(
                    errorType = NetworkException.ErrorType.SUBSCRIBER_IS_SUSPENDED
                )
            subscriberDetail.status?.missingAgreements == true ->
                NetworkException(
                    errorType = NetworkException.ErrorType.AGREEMENTS_NOT_ALL_ACCEPTED
                )
            else -> null
        }
    }

    /**
     * Each read blocks until the database stream emits its first value.
     */
    private val subscriberDetail: SubscriberDetail
        get() =
            trackSubscriberDetail()
                .blockingFirst()

    /**
     * An empty table maps to SubscriberDetail.EMPTY_USER, so observers always receive a value once
     * the DAO emits. distinctUntilChanged drops emissions equal to the previous one.
     */
    override fun trackSubscriberDetail(): Observable<SubscriberDetail> =
        ixdaDorDatabase.subscriberDetailsDao().getAll()
                .map(SubscriberDetailConverter::entityListToDomainList)
                .map { it.firstOrNull() ?: SubscriberDetail.EMPTY_USER }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())

    /**
     * The stored subscriber is read, blocking, when this method is called and before the new
     * detail is written, so the comparison is against the previous id. For example, after logout
     * the stored value is EMPTY_USER, so a fresh login counts as a changed id and takes the fuller
     * refresh.
     */
    private fun updateSubscriber(subscriberDetailPojo: SubscriberDetailPojo): Completable {
        val subscriberDetail = this.subscriberDetail
        val subscriberIdHasChanged = subscriberDetail.id != subscriberDetailPojo.id
        return Completable.fromCallable {
            updateSubscriberSync(subscriberDetailPojo)
        }
                .andThen(onSubscriberDetailUpdated(subscriberIdHasChanged))
    }

    private fun onSubscriberDetailUpdated(subscriberIdHasChanged: Boolean) =
            when (subscriberIdHasChanged) {
                // Same subscriber: only the menu, with false as its argument, and the style are
                // refreshed, in parallel.
                false ->
                    Completable.mergeArrayDelayError(
                            updateMainMenuUseCase.updateMainMenu(false),
                            styleRepo.updateStyle()
                    )
                // New subscriber: API info is reloaded first, then menu, style and paid products
                // are refreshed in parallel, errors delayed.
                true -> Completable.concatArray(
                        updateApiInfo(),
                        Completable.mergeArrayDelayError(
                                updateMainMenuUseCase.updateMainMenu(),
                                styleRepo.updateStyle(),
                                paidProductRepo.reloadPaidProducts(),
                        )
                )
            }

    private fun updateSubscriberSync(pojo: SubscriberDetailPojo) {
        // Each profile is tagged with the subscriber id. A null profile list becomes empty, and
        // that empty list then empties the profile table in the transaction below.
        val profiles = pojo.profiles?.map { profilePojo ->
            ProfileConverter.pojoToEntity(profilePojo)
                    .apply { subscriberDetailsId = pojo.id }
        }.orEmpty()
        if (profiles.isNotEmpty()) {
            // The first profile's uid is offered as the current profile; postProfileUidIfNotSet
            // takes it only if none is set.
            profileRepo.postProfileUidIfNotSet(profiles[0].uid)
        }

        // Subscriber and profile rows are replaced inside one transaction, so the two tables are
        // changed together.
        ixdaDorDatabase.runInTransaction {
            ixdaDorDatabase.subscriberDetailsDao().deleteAndInsert(SubscriberDetailConverter.pojoToEntity(pojo))
            ixdaDorDatabase.profileDao().deleteAllAndInsert(profiles)
        }
        // The token is saved after the database write and only if the response carries one.
        pojo.token?.let(tokenDao::setToken)
    }

    /**
     * Reads the cache only when the subject is still empty. If the cache has no value, this
     * completes without emitting anything, and getApiInfo keeps returning null.
     */
    override fun initApiInfoFromCacheIfNeeded(): Completable =
        getApiInfo()?.let {
            Completable.complete()
        } ?: rxCompletable {
            apiInfoDataStore.get()
                ?.let(ApiInfoConverter::pojoToDomain)
                ?.also {
                    apiInfoSubject.onNext(it)
                    legacyUpdateDaos(it)
                }
        }

    override fun isToken(): Single<Boolean> =
        tokenDao.isLoggedIn()

    // runs the sources one after another, delaying errors until all of them have run
    private fun concatArrayDelayError(vararg sources: CompletableSource): Completable {
        // A maxConcurrency of 1 subscribes to each source only after the previous one completes,
        // which gives sequential order; mergeDelayError still lets later sources run after an
        // error.
        return Completable.mergeDelayError(Flowable.fromArray(*sources), 1)
    }

    /**
     * A null input, or any exception thrown while parsing, yields null, so an unreadable error
     * body is treated as a missing error code.
     */
    private fun <T> JsonAdapter<T>.fromJsonOrNull(stringToParse: String?): T? {
        return if (stringToParse == null) {
            null
        } else {
            try {
                fromJson(stringToParse)
            } catch (e: Throwable) {
                null
            }
        }
    }
}
