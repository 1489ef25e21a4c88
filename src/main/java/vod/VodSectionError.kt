package vod

/**
 * A failed page load of the section [sectionId]; [error] is what the load failed with.
 */
class VodSectionError(val sectionId: Int, val error: Throwable?)
