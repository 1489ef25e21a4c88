/*
 * A single raw, untyped Single for the rating, taking no parameters.
 */
package menu;

import io.reactivex.Single;

public interface ProfileApi {
    Single getRating();
}
