package app.catalog.util

import al.DateProvider
import pl.galverex.android.i18n.I18nManager
import pl.galverex.androidtv.catalog.R
import zd.t_2

fun t_2.formatDayOrToday(): String {
    val eventStartOfDay = this.startOfDay()
    val currentTimeStartOfDay = DateProvider.now().startOfDay()

    // Days are compared at their start, so any time on the current day gives "today".
    return if (eventStartOfDay.B(currentTimeStartOfDay)) {
        I18nManager.getStringResource(R.string.today)
    } else {
        be.b_2
            .h("EE dd.MM")
            .o(y())
            .b(this)
            .m()
    }
}

fun t_2.formatDayAndTime(): String {
    return be.b_2
        .h("EE HH:mm")
        .o(y())
        .b(this)
        .m()
}
