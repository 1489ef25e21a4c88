/*
 * Tests which day GetEpgByDateUseCase asks the live repository for. A proxy LiveRepo records the
 * channel ids and date of each request and answers with an empty map. The server repository is
 * reached only through Koin, so Koin is started inside the test and stopped after it. The server's
 * time is chosen so that its day differs from the UTC day.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.live

import io.reactivex.Single
import menu.IxdaDorRepository
import menu.LiveRepo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import java.lang.reflect.Proxy

/** The guide is asked for by day: the given date, or the server's date and zone (not the device's) by default. */
class GetEpgByDateUseCaseTest {

    /**
     * 00:30 on 2 March at +02:00 is 22:30 on 1 March in UTC, so using the server zone or UTC gives
     * different days.
     */
    private val serverZone = ZoneOffset.ofHours(2)
    private val serverNow = ZonedDateTime.of(2024, 3, 2, 0, 30, 0, 0, serverZone)
    private val asked = mutableListOf<Pair<List<Int>, ZonedDateTime>>()

    /**
     * Any method other than fetchEpgForLiveIdsByDate fails the test.
     */
    private val liveRepo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LiveRepo::class.java)) { _, m, a ->
        check(m.name == "fetchEpgForLiveIdsByDate") { m.name }
        @Suppress("UNCHECKED_CAST")
        asked += (a[0] as List<Int>) to (a[1] as ZonedDateTime)
        Single.just(emptyMap<Int, List<Any>>())
    } as LiveRepo

    /**
     * Koin is global, and starting it again while it is running fails, so every test must stop it.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `guide is fetched for the given day or else for the server's current day`() {
        // The server time is given as epoch milliseconds and its zone is given separately; the use
        // case has to join the two.
        val server = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IxdaDorRepository::class.java)) { _, m, _ ->
            when (m.name) {
                "getServerTime" -> serverNow.toInstant().toEpochMilli()
                "getServerZoneId" -> serverZone
                else -> error(m.name)
            }
        } as IxdaDorRepository
        // The use case is built with only the live repository, so it reaches the server repository
        // through this Koin module.
        startKoin { modules(module { single { server } }) }
        val useCase = GetEpgByDateUseCase(liveRepo)
        val tomorrow = serverNow.plusDays(1)

        useCase.fetchEpgForLiveIds(listOf(1, 2), tomorrow).test().assertValue(emptyMap())
        useCase.fetchEpgForLiveIds(listOf(3)).test().assertComplete()

        // ZonedDateTime equality also compares the zone, so a match with serverNow means the
        // default date was rebuilt in the server's zone.
        assertEquals(listOf(listOf(1, 2) to tomorrow, listOf(3) to serverNow), asked)
        assertEquals(2, asked[1].second.dayOfMonth) // 22:30 on the 1st in UTC
    }
}
