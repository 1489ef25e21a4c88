/*
 * Combines synchronous getters (auth strings, ApiInfo, the server zone and time, a Runner) with Rx
 * calls for API info, subscriber details, tokens, one-time-code login, agreements, server time and
 * logout. The methods named track or has return Observables that may emit repeatedly. The
 * Completable update methods report only completion or failure, and the Singles yield one value.
 */
package menu;

import app.menu.ApiInfo;
import app.menu.OtCode;
import app.menu.SubscriberDetail;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import pl.draribex.mobile.domain.Runner;
import org.threeten.bp.ZoneId;

public interface IxdaDorRepository {
    String getBasicAuthEncoded();
    Observable<ApiInfo> trackApiInfo();
    Completable initApiInfoFromCacheIfNeeded();
    Observable<Boolean> hasToken();
    String getAuthTokenSync();
    Observable<SubscriberDetail> trackSubscriberDetail();
    ApiInfo getApiInfo();
    String getBackOfficeBaseUrl();
    ZoneId getServerZoneId();
    long getServerTime();
    Completable updateServerTime(long serverTime);
    Runner getHttpSesionKeeper();
    Completable updateSubscriberDetail();
    Single<OtCode> getOneTimeCode();
    Completable postSubscriberLogin(String token);
    Observable<kotlin.Pair<OtCode.OtCodeStatus, String>> loginUsingOneTimeCode(OtCode otCode);
    Completable updateApiInfo();
    Completable logoutUser(boolean keepSessionData);

    // Applies the default argument of logoutUser when bit 1 of i is set.
    abstract class DefaultArgs {
        /**
         * Static helper for callers that leave out logoutUser's argument. A non-null obj is
         * rejected with an exception. Otherwise z is replaced by true when the lowest bit of i is
         * set, and the call is then delegated. For example, i = 1 calls logoutUser(true) whatever
         * z was, while i = 0 or i = 2 passes z through unchanged.
         */
        public static Completable logoutUser$default(IxdaDorRepository ixdaDorRepository, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logoutUser");
            } else {
                if ((i & 1) != 0) {
                    z = true;
                }
                return ixdaDorRepository.logoutUser(z);
            }
        }
    }

    Single<java.util.List<app.agreement.Agreement>> getAgreements();
    Single<Boolean> isToken();
    Single<org.threeten.bp.ZonedDateTime> fetchServerTime();
}
