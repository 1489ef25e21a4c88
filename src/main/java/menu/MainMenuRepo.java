package menu;

import app.menu.Deeplink;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.coroutines.Continuation;
import pl.draribex.mobile.domain.interactor.ixdador.ProfileMode;

public interface MainMenuRepo {
    Completable updateMenuItems(ProfileMode profileMode, boolean forceFullRefresh);
    /**
     * Suspend form. rxGetSubMenuByDeeplink takes the same Deeplink and exposes the result as a
     * Single.
     */
    Object getSubMenuByDeeplink(Deeplink deeplink, Continuation $completion);
    Observable trackMainMenu();
    Single rxGetSubMenuByDeeplink(Deeplink deeplink);
}
