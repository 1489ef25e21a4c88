package menu;

import io.reactivex.Single;

public interface ProductRepository {
    /**
     * Sections are looked up by a String label, and details by an int id.
     */
    Single getSectionsByLabel(String groupId);
    Single getSectionDetailById(int datasetId);
}
