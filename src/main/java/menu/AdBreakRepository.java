package menu;

import app.model.episode.Programme2;
import io.reactivex.Single;

public interface AdBreakRepository {
    /**
     * Takes the whole Programme rather than an id.
     */
    Single getAdBreaksForProgramme(Programme2 programme);
}
