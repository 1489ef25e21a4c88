/*
 * Returns the SectionCategory list for an int category id as one result.
 */
package menu;

import java.util.List;

import app.menu.SectionCategory;
import io.reactivex.Single;

public interface CategoryRepo {
    Single<List<SectionCategory>> getCategoriesById(int categoryId);
}
