/*
 * Opens a session for a preview source, emitting its media description, and deletes sessions by
 * string.
 */
package pl.galverex.androidtv.catalog.ui.preview.video;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface VideoSessionService {
    Single<MediaSourceDescription> createVideoSession(VideoPreviewSource videoPreviewSource);

    Completable deleteVideoSession(String str);
}
