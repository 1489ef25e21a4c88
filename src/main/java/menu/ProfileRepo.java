/*
 * Profile store with Maybe lookups that can complete empty, and Observable streams of the current
 * profile and of all profiles. It also offers Completable actions to create, update, remove, clear
 * and select profiles, plus one synchronous void call that takes a String id.
 */
package menu;

import app.menu.Profile;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

public interface ProfileRepo {
    Maybe<Profile> getCurrentProfile();
    Completable clearCurrentProfile();
    Observable<Profile> trackCurrentProfile();
    Observable<java.util.List<app.menu.ProfileAvatar>> getAvatars();
    Maybe<Profile> getKidsProfileIfExists();
    void postProfileUidIfNotSet(String streamingId);
    Completable updateProfile(Profile profiles);
    Completable createProfile(Profile profiles);
    Observable<java.util.List<Profile>> trackAllProfiles();
    Completable removeProfile(int profileId);
    Completable changeSelectedProfileTo(String profileId);
}
