/*
 * Returns a CatalogSection list for a String key, or one CatalogSection for an int id.
 */
package menu;

import app.catalog2.CatalogSection;
import io.reactivex.Single;
import java.util.List;

public interface ProductRepository {
    Single<List<CatalogSection>> getSectionsByLabel(String groupId);
    Single<CatalogSection> getSectionDetailById(int datasetId);
}
