/*
 * Loads additional data for a Programme2 once, given an edge uid, a boxed Integer profile id and
 * an ad-break flag, and separately streams lists of ad breaks.
 */
package menu;

import java.util.List;

import app.landatec.ProgrammeAdditionalData;
import app.model.episode.Programme2;
import io.reactivex.Observable;
import io.reactivex.Single;
import pl.draribex.mobile.domain.model.player.AdBreak;

public interface ProgrammeAdditionalDataRepository {
    Single<ProgrammeAdditionalData> getProgrammeAdditionalData(Programme2 programme, String edgeUid, Integer profileId, boolean hasAdBreaks);

    Observable<List<AdBreak>> trackAdBreaks();
}
