/*
 * One entry in a document list: an id, an alias and a title, none of them nullable.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.document

data class DocumentListItemPojo(
    val id: Int,
    val alias: String,
    val title: String
)
