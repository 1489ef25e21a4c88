package app.random

import java.util.Random

/**
 * Supplies PlatformRandomBase with a Random fetched from ImplStorage on each access.
 */
internal class ThreadLocalPlatformRandom : PlatformRandomBase() {
    private val implStorage = ImplStorage()

    override val random: Random get() = (implStorage.get() as Random)
}
