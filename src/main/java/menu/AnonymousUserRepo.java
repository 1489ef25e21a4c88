package menu;

import app.menu.AnonymousUser;
import io.reactivex.Single;

public interface AnonymousUserRepo {
    /**
     * One value or one error.
     */
    Single<AnonymousUser> getAnonymousUser();
}
