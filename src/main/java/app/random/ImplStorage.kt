/*
 * Subclasses ThreadLocal only to supply initialValue; get, set and remove keep ThreadLocal's
 * behaviour.
 */
package app.random

import java.util.Random

/** One java.util.Random per thread, created on the thread's first use. */
internal class ImplStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
