package menu;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface DocumentRepository {
    /**
     * Observable, unlike the Single below, so it may emit repeatedly.
     */
    Observable getDocumentByAlias(String alias);
    Single getGeoIpErrorMessage();
}
