/*
 * Changes or verifies an AdultPin; each call reports only completion or an error.
 */
package menu;

import app.menu.AdultPin;
import io.reactivex.Completable;

public interface AdultPinRepo {
    Completable changeAdultPin(AdultPin pin);
    Completable verifyAdultPin(AdultPin pin);
}
