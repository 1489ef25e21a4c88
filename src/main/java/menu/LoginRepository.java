package menu;

import io.reactivex.Single;

public interface LoginRepository {
    /**
     * These are independent calls; nothing here ties getLoginToken to an earlier verifyMsisdn.
     */
    Single verifyMsisdn(String phoneNumber);
    Single getLoginToken(String otpCode);
}
