package recording

import menu.RecordingRepository

/**
 * Holds the repository only; no members are declared.
 */
class RecordingHolder(private val recordingRepo: RecordingRepository)
