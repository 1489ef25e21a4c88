/*
 * Looks up the ad breaks for one Programme2, returned as a single list or an error.
 */
package menu;

import app.model.episode.Programme2;
import io.reactivex.Single;
import java.util.List;
import pl.draribex.mobile.domain.model.player.AdBreak;

public interface AdBreakRepository {
    Single<List<AdBreak>> getAdBreaksForProgramme(Programme2 programme);
}
