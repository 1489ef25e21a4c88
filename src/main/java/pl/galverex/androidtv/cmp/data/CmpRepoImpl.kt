/*
 * Repository for consent-management data that keeps the user's TC string in default
 * SharedPreferences and fetches CMP info and the vendor list over Retrofit. Remote reads start in
 * getCmpInfo, whose specificationUrl then locates the vendor list in getCmpData, and both results
 * are cached in memory with their fetch time. Consents move between the model and the stored
 * string through TcStringMapper. postTcString stores a string locally and then posts it to the
 * info's tcUrl. Consents given to saveConsents live only in this instance's memory and are read
 * back by getDefaultConsents.
 */
package pl.galverex.androidtv.cmp.data

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import appconfig.CmpConfig
import config.RemoteConfig
import pl.CmpRepository
import cmp.model.CmpConsents
import cmp.model.CmpInfo
import cmp.model.CmpTitleAndDefaultTCString
import cmp.model.VendorList
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.galverex.androidtv.cmp.data.pojo.CmpPurposesAndVendorsPojo
import pl.galverex.androidtv.cmp.data.pojo.PostTCStringPojo
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class CmpRepoImpl : CmpRepository {

    /**
     * Resolved on the first request that needs the tenant UUID or info URL, not at construction.
     */
    private val config: CmpConfig by lazy {
        RemoteConfig.cmpConfigProvider().get()
    }

    private val ixdaDorCmpService: CmpService by lazy {
        createRetrofit().create(CmpService::class.java)
    }

    private val cmpServiceLazy: CmpService by lazy {
        createRetrofit().create(CmpService::class.java)
    }

    /**
     * The vendor list and its fetch time are written together on a successful fetch and read
     * together by the 12 hour check.
     */
    private var cachedPurposesAndVendors: VendorList? = null
    private var gvlCacheTime: Long = 0

    private var cachedCmpInfo: CmpInfo? = null
    private var cmpInfoCacheTime: Long = 0

    /**
     * Held in memory only and never written to preferences, so a new instance starts with null.
     */
    private var selections: CmpConsents? = null

    private fun createRetrofit(): Retrofit {
        val config = RemoteConfig
        return retrofit2.Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(config.callAdapterConfig()))
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.create()
            )
            .baseUrl(config.apiBaseUrl())
            .client(config.okHttpClient())
            .build()
    }

    /**
     * Decoding runs when the Single is subscribed, so a decode exception arrives as onError
     * instead of being thrown here.
     */
    private fun consentsSingle(tcString: String): Single<CmpConsents> {
        return Single.fromCallable<CmpConsents> {
            TcStringMapper.fromTcString(tcString)
        }
    }

    private fun getSharedPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(RemoteConfig.contextProvider().context())
    }

    /**
     * A missing key yields an empty string, not an error.
     */
    override fun loadTcString(): Single<String> {
        return Single.create<String> { emitter ->
            emitter.onSuccess(
                getSharedPreferences().getString("IABConsent_ConsentString", "")!!
            )
        }
            .subscribeOn(Schedulers.io())
    }

    @Synchronized
    override fun saveConsents(
        selections: CmpConsents
    ): Completable {
        // The field is assigned when the Completable is subscribed, not when saveConsents is
        // called.
        return Completable.create { emitter ->
            this.selections = selections
            emitter.onComplete()
        }
    }

    @Synchronized
    override fun getCmpDataFor(
        uid: String
    ): Single<CmpTitleAndDefaultTCString> {
        // Only the middle field is filled, from the vendor list's noticeShort, and the call shares
        // getCmpData's cache.
        return getCmpData().map { purposesAndVendors ->
            CmpTitleAndDefaultTCString("", purposesAndVendors.noticeShort, "")
        }
    }

    override fun buildTcString(
        consents: CmpConsents,
        gvl: VendorList,
        cmpInfo: CmpInfo
    ): Single<String> {
        // Encoding runs on the subscriber's thread, since no scheduler is applied here.
        return Single.fromCallable {
            TcStringMapper.toTcString(consents, gvl, cmpInfo)
                .value
        }
    }

    override fun observeTcString(): Maybe<String> {
        return Maybe.create { emitter ->
            if (getSharedPreferences().getBoolean("IsFallbackDefaultTCString", false)) {
                emitter.onComplete()
                return@create
            }

            val sharedPreferences = getSharedPreferences()
            val string = sharedPreferences.getString("IABConsent_ConsentString", null)

            if (string != null) {
                emitter.onSuccess(string)
                return@create
            }

            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
    }

    override fun getCmpConsents(): Single<CmpConsents> {
        // A missing or fallback string becomes "" and then CmpConsents.DEFAULT; a parse error also
        // yields DEFAULT instead of failing the chain.
        return observeTcString()
            .switchIfEmpty(
                Single.just("")
            )
            .flatMap { tcString ->
                if (tcString.isEmpty()) {
                    Single.just(
                        CmpConsents.DEFAULT
                    )
                } else {
                    // Decoding moves to the io scheduler, and its exceptions reach the
                    // onErrorResumeNext below.
                    consentsSingle(tcString)
                        .subscribeOn(Schedulers.io())
                }
            }
            .onErrorResumeNext { e ->
                Log.e("CmpRepoImpl", "Error retrieving saved consents, falling back to default consents", e)
                Single.just(
                    CmpConsents.DEFAULT
                )
            }
    }

    override fun getDefaultConsents(): Single<CmpConsents> {
        // Returns the selections held in memory by saveConsents, or DEFAULT when none were saved in
        // this instance.
        return Single.create { emitter ->
            val savedSelection: CmpConsents? = selections
            if (savedSelection != null) {
                emitter.onSuccess(savedSelection)
            } else {
                emitter.onSuccess(
                    CmpConsents.DEFAULT
                )
            }
        }
    }

    /**
     * The cache is checked when getCmpData is called, not on subscription, and a Single returned
     * on a miss fetches again on each subscription. For example, after a fetch at 0 ms a call 11
     * hours later gets the cached list, while one at 13 hours refetches.
     */
    @Synchronized
    override fun getCmpData(): Single<VendorList> {
        // Cached data stays valid for 12 hours
        return if (cachedPurposesAndVendors != null && System.currentTimeMillis() - gvlCacheTime < 43200000) {
            Single.just(cachedPurposesAndVendors!!)
        } else {
            // The info may itself come from cache; its specificationUrl is the address the vendor
            // list is fetched from.
            getCmpInfo()
                .flatMap<CmpPurposesAndVendorsPojo> { cmpInfo ->
                    ixdaDorCmpService.fetchPurposesAndVendors(
                        cmpInfo.specificationUrl,
                        config.tenantUuid()
                    )
                }
                .map { pojo ->
                    CmpPojoConverter.toVendorList(
                        pojo
                    )
                }
                .doOnSuccess { vendorList ->
                    gvlCacheTime = System.currentTimeMillis()
                    // Only success updates the cache, so a failed fetch leaves the earlier list
                    // and time unchanged.
                    cachedPurposesAndVendors = vendorList
                }
                .subscribeOn(Schedulers.io())
        }
    }

    override fun getCmpInfo(): Single<CmpInfo> {
        // Same 12 hour window as getCmpData; a fetched info is kept for it.
        return if (cachedCmpInfo != null && System.currentTimeMillis() - cmpInfoCacheTime < 43200000) {
            Single.just(cachedCmpInfo!!)
        } else {
            // Fields absent from the response become -1, an empty list or an empty string instead
            // of failing. No scheduler is set here; through getCmpData, the outer subscribeOn
            // moves the call to io.
            ixdaDorCmpService.fetchCmpInfo(
                config.cmpInfoUrl(),
                config.tenantUuid()
            )
                .map { pojo ->
                    CmpInfo(
                        cmpId = pojo.cmpId ?: -1,
                        cmpVersion = pojo.cmpVersion ?: -1,
                        availableLanguages = pojo.availableLanguages ?: emptyList<String>(),
                        specificationUrl = pojo.specificationUrl ?: "",
                        tcUrl = pojo.tcUrl ?: ""
                    )
                }
                .doOnSuccess { cmpInfo ->
                    cmpInfoCacheTime = System.currentTimeMillis()
                    cachedCmpInfo = cmpInfo
                }
        }
    }

    override fun postTcString(
        tcString: String,
        cmpInfo: CmpInfo,
        isFallbackDefault: Boolean
    ): Completable {
        // The string and fallback flag are committed synchronously before the POST starts, so they
        // stay stored even if the POST fails.
        return Completable.create { emitter ->
            getSharedPreferences()
                .edit()
                .putString("IABConsent_ConsentString", tcString)
                .putBoolean("IsFallbackDefaultTCString", isFallbackDefault)
                .commit()

            // After this completes, andThen sends the POST, whose body pairs the identity
            // provider's identifier with the string.
            emitter.onComplete()
        }
            .andThen(
                ixdaDorCmpService.postConsents(
                    cmpInfo.tcUrl,
                    PostTCStringPojo(
                        RemoteConfig.identityProvider().identifier(),
                        tcString
                    ),
                    config.tenantUuid()
                )
            )
            .subscribeOn(Schedulers.io())
    }

    /**
     * True for any stored string, including one flagged as a fallback default.
     */
    override fun hasTcString(): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            emitter.onSuccess(
                getSharedPreferences().getString("IABConsent_ConsentString", null) != null
            )
        }
            .subscribeOn(Schedulers.io())
    }
}
