/*
 * Holds as constants the R string ids of the login, register, resend and msisdn texts. The ints
 * are resource ids, not text, so they must be resolved or translated before anything can be shown.
 */
package res;

/**
 * String resources; each value is a translation key that I18nManager translates.
 */
public abstract class StringIds {
    public static final int resIdLogin = R.string.res_id_login;
    public static final int resIdMsisdnBottomNote = R.string.res_id_msisdn_bottom_note;
    public static final int resIdMsisdnDescription = R.string.res_id_msisdn_description;
    public static final int resIdRegister = R.string.res_id_register;
    public static final int resIdResend = R.string.res_id_resend;
    public static final int resIdResendTimer = R.string.res_id_resend_timer;
}
