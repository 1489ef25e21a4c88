package menu

/**
 * The subscriber's recordings (nPVR); no caller asks it for anything yet, so it declares no members.
 */
interface RecordingRepo : LegacyMarker
