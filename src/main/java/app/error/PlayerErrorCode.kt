/*
 * Lists player error codes, each pairing a number with a category whose base must equal the
 * number's hundreds digit. The check runs in the init block as each constant is built. A mismatch
 * therefore fails initialization of the whole enum. toString gives only the number.
 */
package app.error

/**
 * category is a plain constructor parameter, not a property, so only the init check reads it;
 * errorCode is the exposed value.
 */
enum class PlayerErrorCode(val errorCode: Int, category: ErrorCategory) {

    // Network errors
    GENERIC_NETWORK_ERROR(100, ErrorCategory.NETWORK),
    BAD_HTTP_STATUS(101, ErrorCategory.NETWORK),
    HTTP_ERROR(102, ErrorCategory.NETWORK),
    TIMEOUT(103, ErrorCategory.NETWORK),
    MALFORMED_DATA_URI(104, ErrorCategory.NETWORK),

    // Media errors
    GENERIC_MEDIA_ERROR(200, ErrorCategory.MEDIA),
    BAD_CONTENT_TYPE(201, ErrorCategory.MEDIA),

    // Playlist errors
    FAILED_DOWNLOAD_PLAYLIST(301, ErrorCategory.PLAYLIST),
    FAILED_PARSE_PLAYLIST(302, ErrorCategory.PLAYLIST),

    // Manifest errors
    FAILED_DOWNLOAD_MANIFEST(401, ErrorCategory.MANIFEST),
    FAILED_PARSE_MANIFEST(402, ErrorCategory.MANIFEST),

    // Streaming errors
    GENERIC_STREAMING_ERROR(500, ErrorCategory.STREAMING),

    // Drm errors 600-699
    GENERIC_DRM_ERROR(600, ErrorCategory.DRM),
    UNSUPPORTED_DRM(601, ErrorCategory.DRM),
    FAILED_HARDWARE_DECODING(603, ErrorCategory.DRM),
    NO_LICENSE_URL(604, ErrorCategory.DRM),
    FAILED_FETCH_LICENSE(605, ErrorCategory.DRM),
    BAD_LICENSE(606, ErrorCategory.DRM),

    // Player errors
    GENERIC_PLAYER_ERROR(700, ErrorCategory.PLAYER),
    ILLEGAL_STATE(701, ErrorCategory.PLAYER),
    INTERNAL_PLAYER_ERROR(702, ErrorCategory.PLAYER),

    // Storage errors
    GENERIC_STORAGE_ERROR(800, ErrorCategory.STORAGE),

    // Other errors
    VIDEO_SESSION_EXPIRED(901, ErrorCategory.OTHER),
    WATCHING_TOO_LONG(902, ErrorCategory.OTHER);

    init {
        // The hundreds of the code must match the base of its category
        val expectedCategoryBase = errorCode / 100
        if (expectedCategoryBase != category.base) {
            // Carries no message or cause, so the error does not name the failing constant.
            throw ExceptionInInitializerError()
        }
    }

    /**
     * Yields the bare number, such as "606" for BAD_LICENSE, wherever a constant is turned into a
     * string.
     */
    override fun toString(): String = errorCode.toString()

    companion object
}
