/*
 * Lists the two kinds of promotion a PromotionPojo can carry.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

enum class PromotionType {
    DISCOUNT,
    FREE_ACCESS
}
