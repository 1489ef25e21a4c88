package flags

abstract class Trace {
    /**
     * Does nothing by default; subclasses override to record events.
     */
    open fun log(event: Any) {}

    /** A trace object that ignores all trace events.  */
    object NoOpTrace : Trace()
}
