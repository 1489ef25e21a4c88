/*
 * Streams a Document looked up by its alias, and fetches the geo-IP failure dialog once as a
 * Single.
 */
package menu;

import app.menu.Document;
import app.menu.GeoIpFailedDialog;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface DocumentRepository {
    Observable<Document> getDocumentByAlias(String alias);
    Single<GeoIpFailedDialog> getGeoIpErrorMessage();
}
