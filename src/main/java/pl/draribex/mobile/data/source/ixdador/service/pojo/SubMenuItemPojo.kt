package pl.draribex.mobile.data.source.ixdador.service.pojo

/**
 * Menu entry whose properties bind only by name, since none is annotated.
 */
class SubMenuItemPojo {

    internal var url: String? = null

    internal var name: String? = null

    internal var orderNumber: Int? = null

}
