/*
 * Two nullable Long day-count limits, nested in ApiInfoPojo's badge field.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

internal class BadgePojo {
    internal var newDaysLimit: Long? = null
    internal var lastChanceDaysLimit: Long? = null
}
