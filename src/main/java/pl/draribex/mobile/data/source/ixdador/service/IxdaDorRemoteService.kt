/*
 * Declares the Retrofit endpoints the app uses to reach its backend API, covering the catalogue,
 * login and sessions, playback, adverts, bookmarks, payments, documents and profiles. Retrofit
 * generates the implementation at runtime, so each method becomes one HTTP request whose path,
 * query and body come from its annotated parameters. The return type picks the call style: an
 * RxJava Single, Observable or Completable, a coroutine for suspend functions, or a raw Call.
 * Relative paths resolve against the base URL given to the Retrofit builder, while paths that
 * start with a slash resolve from the host root. Null query arguments are left out of the URL, and
 * list arguments repeat their key once per element, which the optional filters below rely on.
 */
package pl.draribex.mobile.data.source.ixdador.service

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import pl.draribex.mobile.data.source.ixdador.NotificationsPojo
import pl.draribex.mobile.data.source.ixdador.SearchRepoImpl
import pl.draribex.mobile.data.source.ixdador.enums.NotificationType
import pl.draribex.mobile.data.source.ixdador.service.annotations.Xml
import pl.draribex.mobile.data.source.ixdador.service.pojo.ApiInfoPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.AvailableItemPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.ItemPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.MenuItemPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.ProfileAvatarPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.ProfilePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.PromotionPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.RecordedItemsWrapperPojoResponse
import pl.draribex.mobile.data.source.ixdador.service.pojo.VmapPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.adult.AdultPinPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.agreement.AgreementDocumentPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.agreement.AgreementRegistrationPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.agreement.AgreementsMetadataPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.bookmark.BookmarkRequestBody
import pl.draribex.mobile.data.source.ixdador.service.pojo.bookmark.BookmarksPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.category.MainCategoryPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.category.SubCategoryPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.document.DocumentListItemPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.document.DocumentPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.document.GeoIpFailedDialogDocumentPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.EpgProgrammeStatusForActualSubscriberPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.LoginTokenPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.LoginUserRequestBodyPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.MsisdnLoginRequestBody
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.MsisdnRequestBody
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.OneTimeCodePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.OneTimeCodeRequestBody
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.SerialNumberRequestBody
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.StbCodePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.StbCodeRequestBody
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.SubscriberDetailPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.VerifyMsisdnResponsePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.msisdn.MsisdnDataPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.pagination.PaginationPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.CreatePaymentTransactionBodyPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.MakeBlikAgreementBodyPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.MakeBlikPaymentResponsePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.PaymentBodyPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.PaymentItemPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.PaymentPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.PaymentStatusResponsePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.PaymentsPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.payment.SubscriptionItemPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.playback.PlayerConfigPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.playback.preview.PlaybackPreviewPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.playlist.ProductPlayListPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.AllProductsPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.PaymentSchedulesPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Methods whose result is wrapped in Response hand back the status and headers instead of failing
 * on a non-2xx code. The others report a non-2xx status as an HttpException, either as an error in
 * the Rx stream or as an exception thrown from the suspend call.
 */
interface IxdaDorRemoteService {

    // Main Menu
    @GET("items/categories")
    fun getAllCategories(
    ): Observable<List<MainCategoryPojo>>

    /**
     * The type path segment selects which document's content is read. The no-cache request header
     * makes any HTTP cache revalidate with the server instead of serving a stored menu.
     */
    @GET("documents/{type}/content")
    @Headers("Cache-Control: no-cache, max-age=0")
    fun getMenu(
            @Path("type") type: String
    ): Single<List<MenuItemPojo>>

    // Login/Logout/Tokens
    @GET("subscribers/detail")
    fun getSubscriberDetail(): Single<SubscriberDetailPojo>

    /**
     * This uses the same endpoint as the three postSubscriberLogin overloads, and only the body
     * type decides which credentials are sent. Retrofit serialises that body with the configured
     * converter.
     */
    @POST("subscribers/login")
    fun loginByPassword(@Body loginUserData: LoginUserRequestBodyPojo): Single<SubscriberDetailPojo>

    /**
     * Wrapping the result in Response lets the caller read the status code and headers of a
     * one-time-code login, instead of the Observable erroring on a non-2xx reply.
     */
    @POST("subscribers/login")
    fun postSubscriberLogin(@Body otCode: OneTimeCodeRequestBody): Observable<Response<SubscriberDetailPojo>>

    /**
     * For the MSISDN login, a non-2xx reply arrives as a Single error, unlike in the
     * OneTimeCodeRequestBody overload.
     */
    @POST("subscribers/login")
    fun postSubscriberLogin(@Body otCode: MsisdnLoginRequestBody): Single<SubscriberDetailPojo>

    /**
     * For the serial-number login, the Observable emits the one parsed subscriber detail and then
     * completes.
     */
    @POST("subscribers/login")
    fun postSubscriberLogin(@Body otCode: SerialNumberRequestBody): Observable<SubscriberDetailPojo>

    @POST("subscribers/logout")
    fun postSubscriberLogout(): Completable

    @POST("subscribers/devices/stb/code")
    fun postSubscriberStbCode(@Body otCode: StbCodeRequestBody): Observable<StbCodePojo>

    /**
     * This is also a bodiless POST, and the static keep-alive header asks for the connection to
     * stay open after the reply.
     */
    @Headers("Connection: keep-alive")
    @POST("subscribers/devices/codes")
    fun getOtCode(): Single<OneTimeCodePojo>

    /**
     * This shares the int/subscribers/msisdn/token path with postSubscriberMsisdn. Here a GET
     * sends the uuid as ?uuid=... and parses a LoginTokenPojo.
     */
    @GET("int/subscribers/msisdn/token")
    fun getMsisdnLoginToken(
        @Query("uuid") uuid: String
    ): Single<LoginTokenPojo>

    /**
     * This POST on the same path sends the number as the body and parses a verification reply
     * instead of a token.
     */
    @POST("int/subscribers/msisdn/token")
    fun postSubscriberMsisdn(@Body msisdn: MsisdnRequestBody): Single<VerifyMsisdnResponsePojo>

    /**
     * This PUT has no body, and the reply is parsed only into the nested HttpSessionPojo type, not
     * the full subscriber detail.
     */
    @PUT("subscribers/httpsession")
    fun putHttpSession(): Single<SubscriberDetailPojo.HttpSessionPojo>

    /**
     * As a suspend call, it returns the parsed ItemPojo directly and throws on a non-2xx status or
     * a network failure. Callers therefore need try/catch or a coroutine exception handler.
     */
    @GET("items/{id}")
    suspend fun getItem(
            @Path("id") id: Int
    ): ItemPojo

    // Products
    @GET("info")
    @Headers("Cache-Control: no-cache, max-age=0")
    fun getServerTime(): Call<ResponseBody>

    /**
     * maxResults defaults to 5, so passing only an id of 42 requests
     * products/vods/42/serials/recommendations?maxResults=5. The three recommendation methods
     * share this shape and differ only in path.
     */
    @GET("products/vods/{id}/serials/recommendations")
    fun getVodSerialRecommendations(
            @Path("id") vodId: Int,
            @Query("maxResults") maxResults: Int = 5
    ): Single<List<IxdaDorItemPojo>>

    @GET("products/vods/{id}/recommendations")
    fun getVodRecommendations(
            @Path("id") vodId: Int,
            @Query("maxResults") maxResults: Int = 5
    ): Single<List<IxdaDorItemPojo>>

    @GET("products/lives/programmes/{id}/recommendations")
    fun getLiveProgrammeRecommendations(
            @Path("id") vodId: Int,
            @Query("maxResults") maxResults: Int = 5
    ): Single<List<IxdaDorItemPojo>>

    /**
     * The leading slash resolves this path from the host root, so any path segment in the base URL
     * is dropped, unlike the relative paths such as documents/{type}/content.
     */
    @GET("/api/documents/{alias}")
    fun getDocumentByAlias(
            @Path("alias") documentAlias: String
    ): Observable<DocumentPojo>

    /**
     * This is also a root-relative path, so it is unaffected by the base URL's own path.
     */
    @GET("/api/documents/agreement-tenant/content")
    fun getAgreementList(): Observable<AgreementsMetadataPojo>

    /**
     * The content comes back as a raw ResponseBody inside Response, unparsed. The consumer must
     * read or close the body, as with any OkHttp ResponseBody.
     */
    @GET("documents/rodo-remove/content")
    fun getCancelRodo(): Observable<Response<ResponseBody>>

    @GET("subscribers/agreements")
    fun getRegistrationAgreements(): Single<List<AgreementRegistrationPojo>>

    /**
     * This is a root-relative path, and documentId is an Int placed straight into the last
     * segment.
     */
    @GET("/api/subscribers/agreements/{id}")
    fun getAgreement(
            @Path("id") documentId: Int
    ): Observable<AgreementDocumentPojo>

    @GET("documents/rodo-short/content")
    fun getRodo(): Observable<Response<ResponseBody>>

    /**
     * With the defaults, the request is products/vods/available?firstResult=0&maxResults=50.
     */
    @GET("products/vods/available")
    fun getAvailableVods(
            @Query("firstResult") firstResult: Int = 0,
            @Query("maxResults") maxResults: Int = 50
    ): Single<PaginationPojo<IxdaDorItemPojo>>

    /**
     * Unlike getAllVodsPagination, itemTypes defaults to listOf("VOD"), so callers that omit it
     * send itemType[]=VOD, and passing null explicitly drops the filter. Product ids [12, 40]
     * become productId[]=12&productId[]=40, and categoryId is a single String here.
     */
    @GET("products/vods")
    fun getVodsByIds(
            @Query("firstResult") firstResult: Int,
            @Query("maxResults") maxResults: Int,
            @Query("productId[]") productIds: List<Long>? = null,
            @Query("categoryId[]") categoryId: String? = null,
            @Query("sort") sort: String? = null,
            @Query("order") order: String? = null,
            @Query("vodFilter[]") vodFilters: List<String>? = null,
            @Query("ratingFilter") ageFilter: String? = null,
            @Query("itemType[]") itemTypes: List<String>? = listOf("VOD")
    ): Single<PaginationPojo<IxdaDorItemPojo>>

    /**
     * This uses the same endpoint as getVodsByIds, but categoryId is an Int and itemTypes defaults
     * to null, so no item-type filter is sent unless one is given.
     */
    @GET("products/vods")
    fun getAllVodsPagination(
        @Query("firstResult") firstResult: Int,
        @Query("maxResults") maxResults: Int,
        @Query("categoryId[]") categoryId: Int? = null,
        @Query("sort") sort: String? = null,
        @Query("order") order: String? = null,
        @Query("vodFilter[]") vodFilters: List<String>? = null,
        @Query("ratingFilter") ageFilter: String? = null,
        @Query("productId[]") productIds: List<Long>? = null,
        @Query("itemType[]") itemTypes: List<String>? = null
    ): Single<PaginationPojo<IxdaDorItemPojo>>

    /**
     * Every filter is required here, and the reply is parsed as AllProductsPojo rather than the
     * PaginationPojo wrapper the other products/vods methods use.
     */
    @GET("products/vods")
    fun getAllVods(
            @Query("firstResult") firstResult: Int,
            @Query("maxResults") maxResults: Int,
            @Query("categoryId[]") categoryId: String,
            @Query("sort") sort: String,
            @Query("order") order: String
    ): Observable<AllProductsPojo>

    /**
     * A null mainCategoryId is omitted, and an empty categoryIdList adds no categoryId[]
     * parameters at all, so the request is then filtered only by paging and order.
     */
    @GET("products/vods")
    fun getSectionVods(
            @Query("mainCategoryId[]") mainCategoryId: Int?,
            @Query("categoryId[]") categoryIdList: List<Int>,
            @Query("firstResult") firstResult: Int,
            @Query("maxResults") maxResults: Int,
            @Query("sort") sort: String,
            @Query("order") order: String
    ): Single<PaginationPojo<IxdaDorItemPojo>>

    /**
     * This follows the same query pattern as getSectionVods but without sort or order.
     */
    @GET("products/lives")
    fun getLives(
            @Query("mainCategoryId[]") mainCategoryId: Int?,
            @Query("categoryId[]") categoryIdList: List<Int>,
            @Query("firstResult") firstResult: Int,
            @Query("maxResults") maxResults: Int
    ): Single<PaginationPojo<IxdaDorItemPojo>>

    /**
     * Each id in liveId adds one liveId[] parameter. The since and till strings are passed through
     * unchanged, so their format is up to the caller.
     */
    @GET("products/lives/programmes")
    fun getLiveProgrammesList(
            @Query("liveId[]") liveId: List<Int>,
            @Query("since") since: String,
            @Query("till") till: String
    ): Single<List<IxdaDorItemPojo>>

    @GET("products/lives")
    fun getAllLives(): Observable<List<IxdaDorItemPojo>>

    /**
     * Both getSectionsByLabel overloads hit the same path. This one never sends categoryId,
     * returns a Single, and asks for 100 elements by default.
     */
    @GET("products/sections/{sectionName}")
    fun getSectionsByLabel(
            @Path("sectionName") sectionName: String,
            @Query("elementsLimit") elementsLimit: Int = 100
    ): Single<List<IxdaDorItemPojo>>

    /**
     * A null categoryId leaves that parameter out, making the request identical to the other
     * overload, which differs only in returning an Observable.
     */
    @GET("products/sections/{sectionName}")
    fun getSectionsByLabel(
            @Path("sectionName") sectionName: String,
            @Query("categoryId") categoryId: String?,
            @Query("elementsLimit") elementsLimit: Int = 100
    ): Observable<List<IxdaDorItemPojo>>

    /**
     * getCategories and getCategoriesById both call items/categories with mainCategoryId. This one
     * takes the id as a String and returns an Observable, while getCategoriesById takes an Int and
     * returns a Single.
     */
    @GET("items/categories")
    fun getCategories(
            @Query("mainCategoryId") id: String
    ): Observable<List<SubCategoryPojo>>

    @GET("items/categories")
    fun getCategoriesById(
            @Query("mainCategoryId") mainCategoryId: Int
    ): Single<List<SubCategoryPojo>>

    @GET("items/categories/{label}")
    fun getCategoriesByLabel(
            @Path("label") label: String
    ): Observable<List<SubCategoryPojo>>

    @GET("products/sections/{sectionId}")
    fun getSectionDetailById(
            @Path("sectionId") sectionId: Int
    ): Single<IxdaDorItemPojo>

    /**
     * getVod and getEpisode request the same products/vods/{id} path and parse the same
     * IxdaDorItemPojo, so they differ only by name.
     */
    @GET("products/vods/{id}")
    suspend fun getVod(
            @Path("id") id: Int
    ): IxdaDorItemPojo

    @GET("products/vods/serials/{id}")
    suspend fun getSerial(
            @Path("id") id: Int
    ): IxdaDorItemPojo

    @GET("products/vods/serials/{id}/seasons")
    fun getSerialSeasons(
            @Path("id") id: Int
    ): Single<List<IxdaDorItemPojo>>

    /**
     * Both ids go into the path, so serialId 7 and seasonId 2 give
     * products/vods/serials/7/seasons/2/episodes.
     */
    @GET("products/vods/serials/{serialId}/seasons/{seasonId}/episodes")
    fun getSeasonEpisodes(
            @Path("serialId") serialId: Int,
            @Path("seasonId") seasonId: Int
    ): Single<List<IxdaDorItemPojo>>

    @GET("products/vods/{id}")
    suspend fun getEpisode(
            @Path("id") id: Int
    ): IxdaDorItemPojo

    @GET("products/lives/{id}")
    suspend fun getLive(
            @Path("id") id: Int
    ): IxdaDorItemPojo

    @GET("products/lives/programmes/{id}")
    suspend fun getProgramme(
            @Path("id") id: Int
    ): IxdaDorItemPojo

    @GET("products/lives/recordings/directories")
    fun getAllRecordings(): Observable<RecordedItemsWrapperPojoResponse>

    /**
     * The programme id in the path is the only data sent, and the Completable reports only success
     * or failure.
     */
    @POST("products/lives/recordings/programmes/{programmeId}/directories")
    fun addRecording(
        @Path("programmeId") programmeId: Int
    ): Completable

    @GET("subscribers/profiles/avatars")
    fun getAvatars(): Observable<List<ProfileAvatarPojo>>

    @GET("subscribers/products/available/list")
    fun getAvailableProductsList(): Single<List<AvailableItemPojo>>

    /**
     * This is declared as a GET returning Response<Void>, so the body is discarded and the caller
     * reads only the status code and headers.
     */
    @GET("subscribers/products/available/changed")
    fun headAvailableProducts(): Single<Response<Void>>

    /**
     * As a suspend call, hash and sort are left out of the query when null, and a non-2xx status
     * is thrown as an exception.
     */
    @GET("subscribers/bookmarks")
    suspend fun getBookmarks(
            @Query("type") name: String,
            @Query("hash") hash: String? = null,
            @Query("sort") sort: String? = null
    ): BookmarksPojo

    /**
     * It returns Response<Unit>, so a non-2xx status does not throw and the caller has to check
     * isSuccessful. The bookmark travels in the body and its type travels in the query.
     */
    @POST("subscribers/bookmarks")
    suspend fun postBookmark(
            @Body bookmark: BookmarkRequestBody,
            @Query("type") name: String
    ): Response<Unit>

    /**
     * Each element of ids becomes its own itemId[] parameter, so [3, 7] sends two of them. An
     * empty array sends none, leaving only the type.
     */
    @DELETE("subscribers/bookmarks")
    suspend fun deleteBookmarks(
            @Query("type") name: String,
            @Query("itemId[]") ids: IntArray
    ): Response<Unit>

    /**
     * The product id and media type form the path, while videoType and videoSessionId are both
     * required query values.
     */
    @GET("products/{id}/{mediaType}/playlist")
    fun getPlayerList(
            @Path("id") productId: Int,
            @Path("mediaType") mediaType: String,
            @Query("videoType") videoType: String,
            @Query("videoSessionId") videoSessionId: String
    ): Single<ProductPlayListPojo>

    @GET
    fun getPlayerList(
            @Url playlistUrl: String
    ): Single<ProductPlayListPojo>

    /**
     * The caller-supplied URL is used with DELETE here and with PUT in prolongVideoSessionId. Both
     * send no body and report only completion.
     */
    @DELETE
    fun deleteVideoSessionId(
            @Url prolongUrl: String
    ): Completable

    @PUT
    fun prolongVideoSessionId(
            @Url prolongUrl: String
    ): Completable

    /**
     * The productId placeholder is bound to the parameter named id, and videoType is sent as a
     * query value.
     */
    @GET("products/{productId}/{mediaType}/player/configuration")
    fun getPlayerConfiguration(
            @Path("productId") id: Int,
            @Path("mediaType") mediaType: String,
            @Query("videoType") videoType: String
    ): Single<PlayerConfigPojo>

    @Xml
    @GET("items/{programmeId}/adbreaks/dai/vmap")
    fun getProgrammeDAIAdBreaksVmap(
        @Path("programmeId") programmeId: Int
    ): Single<VmapPojo>

    /**
     * The advert payload is a prebuilt RequestBody, so no converter runs on it. The static header
     * declares the content as XML, and adSessionId goes in the query.
     */
    @Headers("Content-Type: application/xml")
    @POST("adverts/vast/proxy/ad/breaks/{adBreakId}")
    fun postVastForDAIAds(
        @Path("adBreakId") adBreakId: Int,
        @Query("adSessionId") adSessionId: String,
        @Body byteArray: RequestBody
    ): Completable

    @GET
    fun getPlaybackPreview(@Url path: String): Single<PlaybackPreviewPojo>

    @GET("documents/error-msg-geoip-failed/content")
    fun getGeoIpFailedDialogDocument(): Single<GeoIpFailedDialogDocumentPojo>

    /**
     * This is the same info endpoint as getServerTime, but parsed into ApiInfoPojo and sent
     * without the no-cache header.
     */
    @GET("info")
    fun getApiInfo(): Single<ApiInfoPojo>

    /**
     * The reply is parsed into an untyped map, so callers must cast each value to the type they
     * expect.
     */
    @GET("diagnostic")
    fun getDiagnostics(): Single<Map<String, Any>>

    @GET("translations/{lang}")
    fun getTranslations(
        @Path("lang") lang: String
    ): Single<Map<String, String>>

    /**
     * The root-relative path carries the product and schedule ids, blikCode travels in the query
     * string, and the agreements list is serialised as the body.
     */
    @POST("/api/payments/products/{productId}/schedules/{scheduleId}/prepaid")
    fun makeBlikPayment(
        @Path("productId") productId: Int,
        @Path("scheduleId") scheduleId: Int,
        @Query("blikCode") blikCode: String,
        @Body agreements: List<MakeBlikAgreementBodyPojo>
    ): Single<MakeBlikPaymentResponsePojo>

    /**
     * getPayments and getPaymentList request the same subscribers/payments page, and both default
     * maxResults to 100. They differ only in the element type they parse.
     */
    @GET("subscribers/payments")
    fun getPayments(
        @Query("firstResult") firstResult: Int,
        @Query("maxResults") maxResults: Int = 100
    ): Single<PaginationPojo<PaymentPojo>>

    /**
     * The body parameter must still be supplied and is serialised even though it is named
     * emptyBody. The Completable reports only success or failure.
     */
    @POST("payments/products/{productId}/schedules/{scheduleId}/channels/{channel}")
    fun makePayment(
        @Path("productId") productId: Int,
        @Path("scheduleId") scheduleId: Int,
        @Path("channel") channel: String,
        @Body emptyBody: PaymentBodyPojo
    ): Completable

    @GET("subscribers/payments")
    fun getPaymentList(
        @Query("firstResult") firstResult: Int,
        @Query("maxResults") maxResults: Int = 100
    ): Single<PaginationPojo<PaymentItemPojo>>

    /**
     * This sends one channel[] parameter per channel and no paging parameters, and it parses the
     * wrapper PaymentsPojo instead of a paginated list.
     */
    @GET("subscribers/payments")
    fun getPaymentsForPaymentChannels(
        @Query("channel[]") paymentChannels: List<String>
    ): Single<PaymentsPojo>

    /**
     * maxResults defaults to 100, so a caller passing only firstResult 0 gets up to 100
     * subscriptions.
     */
    @GET("subscribers/subscriptions")
    fun getSubscriptionList(
        @Query("firstResult") firstResult: Int,
        @Query("maxResults") maxResults: Int = 100
    ): Single<PaginationPojo<SubscriptionItemPojo>>

    /**
     * The payment id is a String here, unlike the Int ids used in the other payment paths, and the
     * path is root-relative.
     */
    @GET("/api/payments/{paymentId}")
    fun getPaymentStatus(
        @Path("paymentId") paymentId: String
    ): Single<PaymentStatusResponsePojo>

    @POST("payments/msisdn")
    fun providePhoneNumber(@Body msisdnData: MsisdnDataPojo): Completable

    @GET("documents/user-documents/content")
    fun getUserDocuments(): Single<List<DocumentListItemPojo>>

    /**
     * type defaults to NotificationType.ITEM. Retrofit turns the enum into the query value through
     * its string conversion, which by default is toString.
     */
    @GET("subscribers/notifications")
    fun getNotifications(
        @Query("since") since: String,
        @Query("type") type: NotificationType = NotificationType.ITEM
    ): Single<NotificationsPojo>

    /**
     * vodType is an enum placed in the path. kids is omitted when isKids is null, while episodes
     * is always sent and is false by default.
     */
    @GET("products/vods/search/{vodType}")
    fun getSearchVods(
        @Path("vodType") vodType: SearchRepoImpl.VodType,
        @Query("keyword") query: String,
        @Query("firstResult") firstResult: Int = 0,
        @Query("maxResults") maxResults: Int = 100,
        @Query("kids") isKids: Boolean? = null,
        @Query("episodes") episodes: Boolean = false
    ): Single<PaginationPojo<IxdaDorItemPojo>>

    @GET("/api/subscribers/promotions")
    fun getActivePromotion() : Single<PromotionPojo>

    /**
     * explain is always sent and is false by default, while kids appears only when isKids is
     * non-null.
     */
    @GET("products/lives/search")
    fun getSearchLiveChannels(
        @Query("keyword") query: String,
        @Query("firstResult") firstResult: Int = 0,
        @Query("maxResults") maxResults: Int = 100,
        @Query("explain") explain: Boolean = false,
        @Query("kids") isKids: Boolean? = null
    ): Single<PaginationPojo<IxdaDorItemPojo>>

    /**
     * This adds catchup, which is always sent and is false unless set, on top of the
     * channel-search parameters.
     */
    @GET("products/lives/programmes/search")
    fun getSearchLiveProgrammes(
        @Query("keyword") query: String,
        @Query("firstResult") firstResult: Int = 0,
        @Query("maxResults") maxResults: Int = 100,
        @Query("explain") explain: Boolean = false,
        @Query("kids") isKids: Boolean? = null,
        @Query("catchup") catchup: Boolean = false
    ): Single<PaginationPojo<IxdaDorItemPojo>>

    /**
     * subscribeForNotifications (POST) and unSubscribeForNotifications (DELETE) use sibling paths
     * under the same item id, and neither sends a body.
     */
    @POST("subscribers/notifications/items/{itemId}/subscribe")
    fun subscribeForNotifications(@Path("itemId") itemId: Int): Completable

    @DELETE("subscribers/notifications/items/{itemId}/unsubscribe")
    fun unSubscribeForNotifications(@Path("itemId") itemId: Int): Completable

    /**
     * changeAdultPin PUTs to subscribers/pin, while verifyAdultPin POSTs to subscribers/adult/pin.
     * Both send the same AdultPinPojo body and report only completion.
     */
    @PUT("subscribers/pin")
    fun changeAdultPin(@Body pin: AdultPinPojo): Completable

    @POST("subscribers/adult/pin")
    fun verifyAdultPin(@Body pin: AdultPinPojo): Completable

    /**
     * This is root-relative, and the product id selects whose promotional payment schedules are
     * listed.
     */
    @GET("/api/subscribers/promotions/products/{productId}/payments/schedules")
    fun getPromotionalSchedules(
        @Path("productId") productId : Int
    ): Single<List<PaymentSchedulesPojo>>

    @GET("subscribers/products/lives/programmes/{id}")
    fun getEpgProgrammeStatusForActualSubscriber(
        @Path("id") id : Int
    ): Single<EpgProgrammeStatusForActualSubscriberPojo>

    @GET("/api/products/bundles")
    fun getBundles(): Single<List<IxdaDorItemPojo>>

    /**
     * This suspend call takes a Long id, unlike the Int ids elsewhere, and throws on a non-2xx
     * status.
     */
    @GET("/api/products/bundles/{bundleId}")
    suspend fun getBundleDetails(@Path("bundleId") bundleId : Long): IxdaDorItemPojo

    @GET("/api/documents/contact")
    fun getHelpAndContactDocument(): Observable<DocumentPojo>

    /**
     * Channel and system are fixed as GOOGLE in the path, so only the product and schedule ids
     * vary. The transaction data goes in the body.
     */
    @POST("/api/payments/products/{productId}/schedules/{scheduleId}/channels/GOOGLE/systems/GOOGLE")
    fun createPaymentTransaction(
        @Path("productId") productId: Int,
        @Path("scheduleId") scheduleId: Int,
        @Body createPaymentDtoBody: CreatePaymentTransactionBodyPojo
    ): Completable

    /**
     * All three Google values become path segments and are URL-encoded by Retrofit. The POST
     * carries no body.
     */
    @POST("/api/payments/channels/google/update/{orderId}/products/{inAppProductSku}/token/{paymentToken}")
    fun confirmPayment(
        @Path("orderId") googleOrderId: String,
        @Path("inAppProductSku") googleProductSku: String,
        @Path("paymentToken") googlePaymentToken: String
    ): Completable

    /**
     * The document comes back unparsed inside Response, so the caller checks the status and then
     * reads and closes the raw body.
     */
    @GET("documents/{documentAlias}/content")
    fun getHtmlDocument(@Path("documentAlias") documentAlias: String): Single<Response<ResponseBody>>

    /**
     * The ProfilePojo is posted as the body, and the server's version of the profile is parsed
     * back.
     */
    @POST("subscribers/profiles")
    fun createProfile(@Body profile: ProfilePojo): Single<ProfilePojo>

    /**
     * The profile id goes in the path and the full ProfilePojo in the body, and the updated
     * profile is returned.
     */
    @PUT("subscribers/profiles/{profileId}")
    fun updateProfile(@Path("profileId") profileId: Int, @Body profile: ProfilePojo): Single<ProfilePojo>

    /**
     * This DELETE has no body, and the Completable reports only success or failure.
     */
    @DELETE("subscribers/profiles/{profileId}")
    fun removeProfile(@Path("profileId") profileId: Int): Completable
}
