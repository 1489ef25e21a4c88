package pl.galverex.androidtv.catalog.ui.preview.video;

import wa.b_2;
import wa.u_2;

public interface VideoSessionService {
    /**
     * Creates a session for the preview source and returns it asynchronously; deleteVideoSession
     * releases a session by its id string.
     */
    u_2 createVideoSession(VideoPreviewSource videoPreviewSource);

    b_2 deleteVideoSession(String str);
}
