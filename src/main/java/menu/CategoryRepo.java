package menu;

import io.reactivex.Single;

public interface CategoryRepo {
    /**
     * Primitive int id, so a null id cannot be passed.
     */
    Single getCategoriesById(int categoryId);
}
