/*
 * Converts a fetched document pojo into the Document shown to the user.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.document

import app.menu.Document
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.document.DocumentPojo

/**
 * A document by alias: its title becomes the name; missing parts are empty.
 */
object DocumentConverter : Converter<DocumentPojo, Document, Nothing> {
    /**
     * Only title and content are read; absent ones become empty strings, so a Document is always
     * built.
     */
    override fun pojoToDomain(pojoModel: DocumentPojo): Document =
        Document(name = pojoModel.title.orEmpty(), content = pojoModel.content.orEmpty())
}
