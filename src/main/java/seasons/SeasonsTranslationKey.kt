/*
 * Maps each side-panel constant to a translation key equal to its name, so renaming a constant
 * changes its key.
 */
package seasons

/**
 * Translation keys of the seasons and playback side panels; each key is the constant's own name,
 * as with the app's translatable string values (EPISODES_TITLE, SEASON_LABEL).
 */
enum class SeasonsTranslationKey {
    MORE_LIKE_THIS;

    val key: String
        get() = name
}
