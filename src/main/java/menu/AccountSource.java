package menu;

/**
 * The ad session store (AdSessionRepoImpl) as the ad controllers and Koin modules know it.
 */
public interface AccountSource {
}
