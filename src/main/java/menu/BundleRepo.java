/*
 * Fetches every Bundle as one list, or a single Bundle by its id.
 */
package menu;

import java.util.List;

import app.catalog2.Bundle;
import io.reactivex.Single;

public interface BundleRepo {
    Single<List<Bundle>> getBundles();
    Single<Bundle> getBundleDetails(long bundleId);
}
