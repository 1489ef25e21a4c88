package menu;

import io.reactivex.Single;

public interface BundleRepo {
    Single getBundles();
    /**
     * bundleId is a long, unlike the int ids taken elsewhere.
     */
    Single getBundleDetails(long bundleId);
}
