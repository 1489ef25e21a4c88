package diagnostics

import app.menu.Document
import menu.DocumentRepository
import io.reactivex.Single

/**
 * Provide first of document identified by its alias.
 */
class DocumentByAliasProvider(private val repo: DocumentRepository) {
    fun getFirstDocumentByAlias(alias: String): Single<Document> {
        // Emits only the first document for the alias; an empty source fails with
        // NoSuchElementException instead of completing empty.
        return repo.getDocumentByAlias(alias).firstOrError()
    }
}
