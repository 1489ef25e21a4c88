/*
 * Each constant carries a string resource id, which getResId returns.
 */
package seasons

import app.R

/** Titles of the seasons screen; each names the string resource whose text is its translation key. */
enum class SeasonsTitle(private val resId: Int) {
    SEASONS_AND_EPISODES(R.string.seasons_and_episodes);

    fun getResId(): Int = resId
}
