package pl.draribex.mobile.domain.interactor.ixdador.server

import menu.IxdaDorRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime

object ServerTime : KoinComponent {

    /**
     * Injected lazily; Koin must already hold a IxdaDorRepository the first time any function
     * here runs.
     */
    private val repo: IxdaDorRepository by inject()

    fun getServerZoneId() = repo.getServerZoneId()

    fun getServerTime() = repo.getServerTime()

    /**
     * The repository time is read as epoch milliseconds and shown in the server zone, not the
     * device zone.
     */
    fun getServerDateTime(): ZonedDateTime = ZonedDateTime.ofInstant(
        Instant.ofEpochMilli(getServerTime()),
        getServerZoneId()
    )

    @get:JvmName("serverDateTime")
    val serverDateTime: ZonedDateTime
        get() = getServerDateTime()

}
