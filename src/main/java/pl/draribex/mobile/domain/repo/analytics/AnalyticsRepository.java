package pl.draribex.mobile.domain.repo.analytics;

import analytics.AnalyticsScreen;
import analytics.PlacementType;

import io.reactivex.Completable;

import app.menu.Profile;

import device.ContentItem;

import app.analytics4.AnalyticsEventType;

import device.AnalyticsEventDimensions;

/**
 * Every method returns a Completable, so nothing is recorded until that returned value is used by the
 * caller.
 */
public interface AnalyticsRepository {

    Completable sync();

    Completable addPageEvent(String screen, String title);

    Completable addLogoutEvent(String title, Profile profile);

    Completable addPlaybackEvent(PlacementType placementType, AnalyticsScreen analyticsScreen, String channelId);

    Completable addContentEvent(AnalyticsEventType eventType, ContentItem item, AnalyticsEventDimensions dimensions);

    Completable addConsentEvent(Profile oldProfile, Profile newProfile);

    /**
     * Supplies the default-argument form of addLogoutEvent for callers that omit arguments.
     */
    public abstract static class DefaultImpls {
        // Each set bit in the mask replaces the matching argument with null.
        public static Completable addLogoutEvent$default(AnalyticsRepository analyticsRepository, String str, Profile Profile, int i, Object obj) {
            // A non-null final argument means a super call with defaults, which is rejected rather
            // than forwarded.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addLogoutEvent");
            }
            // Bit 1 drops the title and bit 2 drops the profile; a mask of 3 calls
            // addLogoutEvent(null, null).
            if ((i & 1) != 0) {
                str = null;
            }
            if ((i & 2) != 0) {
                Profile = null;
            }
            return analyticsRepository.addLogoutEvent(str, Profile);
        }
    }
}
