/*
 * Wraps a RecordingRepo, given at construction, in a private property.
 */
package recording

import menu.RecordingRepo

class RecordingHolder(private val recordingRepo: RecordingRepo)
