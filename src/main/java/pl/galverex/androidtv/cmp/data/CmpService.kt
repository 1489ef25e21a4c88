/*
 * Retrofit endpoints for the CMP backend. Each method takes its full request URL through @Url and
 * sends the tenant UUID as a query parameter. The methods return the RxJava Single or Completable
 * types that CmpRepoImpl chains.
 */
package pl.galverex.androidtv.cmp.data

import io.reactivex.Completable
import io.reactivex.Single
import pl.galverex.androidtv.cmp.data.pojo.CmpInfoPojo
import pl.galverex.androidtv.cmp.data.pojo.CmpPurposesAndVendorsPojo
import pl.galverex.androidtv.cmp.data.pojo.PostTCStringPojo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface CmpService {

    @POST
    fun postConsents(@Url url: String, @Body tcString: PostTCStringPojo, @Query("tenantUuid") tenantUuid: String): Completable

    @GET
    fun fetchPurposesAndVendors(@Url url: String, @Query("tenantUuid") tenantUuid: String): Single<CmpPurposesAndVendorsPojo>

    @GET
    fun fetchCmpInfo(@Url url: String, @Query("tenantUuid") tenantUuid: String): Single<CmpInfoPojo>
}
