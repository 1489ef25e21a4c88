package live

/**
 * A live channel together with its programme list, as a playback start may carry it.
 */
class LiveWithProgrammeList
