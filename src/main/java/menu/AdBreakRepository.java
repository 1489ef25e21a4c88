package menu;

import app.model.episode.Programme;
import io.reactivex.Single;

public interface AdBreakRepository {
    /**
     * Takes the whole Programme rather than an id.
     */
    Single getAdBreaksForProgramme(Programme programme);
}
