/*
 * Turns a phone number into a TimedUuid, and an OTP code into a login token string.
 */
package menu;

import io.reactivex.Single;

public interface LoginRepository {
    Single<app.menu.TimedUuid> verifyMsisdn(String phoneNumber);
    Single<String> getLoginToken(String otpCode);
}
