package menu;

import app.menu.Profile;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

public interface ProfileRepo {
    /**
     * Maybe may complete with no value, so callers must handle the empty case as well as success
     * and error.
     */
    Maybe getCurrentProfile();
    Completable clearCurrentProfile();
    Observable trackCurrentProfile();
    Observable getAvatars();
    Maybe getKidsProfileIfExists();
    void postProfileUidIfNotSet(String streamingId);
    Completable updateProfile(Profile profiles);
    Completable createProfile(Profile profiles);
    Observable trackAllProfiles();
    Completable removeProfile(int profileId);
    /**
     * Takes the profile id as a String, while removeProfile takes an int.
     */
    Completable changeSelectedProfileTo(String profileId);
}
