package menu;

import app.menu.ApiInfo;
import app.menu.OtCode;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import pl.draribex.mobile.domain.Runner;
import time.ServerClient;

public interface IxdaDorRepository {
    String getBasicAuthEncoded();
    Observable trackApiInfo();
    Completable initApiInfoFromCacheIfNeeded();
    Observable hasToken();
    /**
     * Returns the token directly instead of through an Rx type, so the caller's thread does the
     * work.
     */
    String getAuthTokenSync();
    Observable trackSubscriberDetail();
    ApiInfo getApiInfo();
    String getBackOfficeBaseUrl();
    ServerClient getServerZoneId();
    /**
     * Primitive long, so a null server time is impossible here. fetchServerTime below returns the
     * same kind of value asynchronously.
     */
    long getServerTime();
    Completable updateServerTime(long serverTime);
    Runner getHttpSesionKeeper();
    Completable updateSubscriberDetail();
    Single getOneTimeCode();
    Completable postSubscriberLogin(String token);
    Observable loginUsingOneTimeCode(OtCode otCode);
    Completable updateApiInfo();
    Completable logoutUser(boolean keepSessionData);

    // Applies the default argument of logoutUser when bit 1 of i is set.
    abstract class DefaultArgs {
        /**
         * Omitting the argument passes true as keepSessionData.
         */
        public static Completable logoutUser$default(IxdaDorRepository ixdaDorRepository, boolean z, int i, Object obj) {
            // A non-null obj marks a super call with defaults, which is rejected.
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

    Single getAgreements();
    Single isToken();
    Single fetchServerTime();
}
