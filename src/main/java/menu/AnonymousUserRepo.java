package menu;

import io.reactivex.Single;

public interface AnonymousUserRepo {
    /**
     * Raw Single: one value or one error, with the value's type unchecked.
     */
    Single getAnonymousUser();
}
