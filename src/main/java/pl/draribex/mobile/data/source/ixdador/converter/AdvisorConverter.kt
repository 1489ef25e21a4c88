/*
 * Maps each pojo field by field, turning a missing id or rank into 0 and missing texts into empty
 * strings. The list form then sorts by rank ascending, so unranked advisors come first, and
 * sortedBy is stable, so equal ranks keep the server's order.
 */
package pl.draribex.mobile.data.source.ixdador.converter

import app.menu.Advisor
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.AdvisorPojo

/**
 * Content advisors (age and content warnings) of an item, ordered by rank.
 */
object AdvisorConverter : Converter<AdvisorPojo, Advisor, Nothing> {

    override fun pojoToDomain(pojoModel: AdvisorPojo): Advisor = Advisor(
        id = pojoModel.id ?: 0,
        key = pojoModel.key.orEmpty(),
        name = pojoModel.name.orEmpty(),
        rank = pojoModel.rank ?: 0
    )

    override fun pojoListToDomainList(pojoList: List<AdvisorPojo>): List<Advisor> =
        pojoList.map { pojoToDomain(it) }.sortedBy { it.rank }
}
