package app.player.error

import app.error.ErrorCategory

/**
 * Numbers are grouped by category in hundreds: 1xx network, 2xx media, 3xx playlist, 4xx manifest,
 * 5xx streaming, 6xx DRM, 7xx player, 8xx storage and 9xx other. The x00 entry of each group is
 * its generic code.
 */
enum class PlayerErrorCode(val number: Int, private val category: ErrorCategory) {
  /**
   * Something went wrong on the network level.
   *
   * @see [BAD_HTTP_STATUS]
   * @see [TIMEOUT]
   * @see [MALFORMED_DATA_URI]
   * @see [EMPTY_DATA_URI]
   */
  GENERIC_NETWORK_ERROR(100, ErrorCategory.NETWORK),

  /**
   * An HTTP request returned a status code that's not in the 2xx range. Ex: 404 - Page not found,
   * 500 - Server Error
   */
  BAD_HTTP_STATUS(101, ErrorCategory.NETWORK),

  /**
   * An HTTP error occurred.
   */
  HTTP_ERROR(102, ErrorCategory.NETWORK),

  /**
   * A timeout happened after the request failed to reach the server or download the media file in
   * time.
   */
  TIMEOUT(103, ErrorCategory.NETWORK),

  /**
   * Data accessed with an uri in a bad format.
   */
  MALFORMED_DATA_URI(104, ErrorCategory.NETWORK),

  /**
   * Empty Data URI
   */
  EMPTY_DATA_URI(105, ErrorCategory.NETWORK),

  /**
   * Something went wrong with the media file.
   *
   * @see [BAD_CONTENT_TYPE]
   */
  GENERIC_MEDIA_ERROR(200, ErrorCategory.MEDIA),

  /**
   * The loading of a media file succeeded, but the content type returned was not supported.
   */
  BAD_CONTENT_TYPE(201, ErrorCategory.MEDIA),

  /**
   * Something went wrong with the playlist file.
   *
   * @see [FAILED_DOWNLOAD_PLAYLIST]
   * @see [FAILED_PARSE_PLAYLIST]
   * @see [NO_MATCHING_VIDEO]
   */
  GENERIC_PLAYLIST_ERROR(300, ErrorCategory.PLAYLIST),

  /**
   * The playlist failed to download. Not to be confused with [FAILED_PARSE_PLAYLIST], which
   * is an error that happens after successfully downloading a playlist file.
   */
  FAILED_DOWNLOAD_PLAYLIST(301, ErrorCategory.PLAYLIST),

  /**
   * The playlist could not be parsed.
   */
  FAILED_PARSE_PLAYLIST(302, ErrorCategory.PLAYLIST),

  /**
   * No matching video was found in the playlist.
   */
  NO_MATCHING_VIDEO(303, ErrorCategory.PLAYLIST),

  /**
   * Something went wrong with the manifest file.
   *
   * @see [FAILED_DOWNLOAD_MANIFEST]
   * @see [FAILED_PARSE_MANIFEST]
   */
  GENERIC_MANIFEST_ERROR(400, ErrorCategory.MANIFEST),

  /**
   * The manifest failed to download. Not to be confused with [FAILED_PARSE_MANIFEST], which
   * is an error that happens after successfully downloading a manifest file.
   */
  FAILED_DOWNLOAD_MANIFEST(401, ErrorCategory.MANIFEST),

  /**
   * The manifest could not be parsed.
   */
  FAILED_PARSE_MANIFEST(402, ErrorCategory.MANIFEST),

  /**
   * A generic error related to a media stream.
   */
  GENERIC_STREAMING_ERROR(500, ErrorCategory.STREAMING),

  /**
   * Something went wrong with DRM.
   *
   * @see [UNSUPPORTED_DRM]
   * @see [DEVICE_ROOTED]
   * @see [FAILED_HARDWARE_DECODING]
   * @see [NO_LICENSE_URL]
   * @see [FAILED_FETCH_LICENSE]
   * @see [BAD_LICENSE]
   */
  GENERIC_DRM_ERROR(600, ErrorCategory.DRM),

  /**
   * The content was encrypted with a DRM mechanism that's not supported by your device.
   *
   * @see [DEVICE_ROOTED]
   */
  UNSUPPORTED_DRM(601, ErrorCategory.DRM),

  /**
   * The device is rooted.
   *
   * @see [UNSUPPORTED_DRM]
   */
  DEVICE_ROOTED(602, ErrorCategory.DRM),

  /**
   * A crypto error occurred while decoding the content.
   *
   * @see [UNSUPPORTED_DRM]
   */
  FAILED_HARDWARE_DECODING(603, ErrorCategory.DRM),

  /**
   * The license URL is missing or malformed.
   */
  NO_LICENSE_URL(604, ErrorCategory.DRM),

  /**
   * The license server for the DRM licensing could not be reached.
   */
  FAILED_FETCH_LICENSE(605, ErrorCategory.DRM),

  /**
   * The license was denied, has expired or the device is not provisioned.
   *
   * @see [FAILED_FETCH_LICENSE]
   */
  BAD_LICENSE(606, ErrorCategory.DRM),

  /**
   * A generic player error not related to media playout.
   */
  GENERIC_PLAYER_ERROR(700, ErrorCategory.PLAYER),

  /**
   * The player was in a state that would not allow a certain operation.
   */
  ILLEGAL_STATE(701, ErrorCategory.PLAYER),

  /**
   * Internal player issue.
   */
  INTERNAL_PLAYER_ERROR(702, ErrorCategory.PLAYER),

  /**
   * DASH or HLS manifest or playlist parsing failed.
   */
  FAILED_DASH_HLS(703, ErrorCategory.PLAYER),

  /**
   * A storage error occurred.
   */
  GENERIC_STORAGE_ERROR(800, ErrorCategory.STORAGE),

  /**
   * A generic error that isn't covered by any other type of [PlayerErrorCode].
   */
  GENERIC_ERROR(900, ErrorCategory.OTHER);

  /**
   * The number is printed after the name, for example "TIMEOUT (103)", so log lines carry both.
   */
  override fun toString(): String = "$name ($number)"

  /**
   * An empty companion is declared so that extension functions can be attached to PlayerErrorCode
   * itself.
   */
  companion object
}
