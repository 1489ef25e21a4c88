package pl.draribex.mobile.tv.utils

import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import zd.d_2
import zd.t_2

object ProgressCalculator {
    /**
     * For start 0, end 200 and now 50 s the result is 25; when start equals end the division is by
     * zero.
     */
    fun progressPercent(start: t_2, end: t_2, now: t_2 = ServerTime.serverDateTime, percent: Int = 100): Int {
        val total = d_2.b(start, end).u()
        val progress = d_2.b(start, now).u()
        // The cast to Int truncates toward zero.
        return ((progress / total.toDouble()) * percent).toInt()
    }
}
