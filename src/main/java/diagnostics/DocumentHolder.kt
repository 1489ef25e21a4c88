package diagnostics

import menu.DocumentRepository

/** Holds the document repository without exposing any operation. */
class DocumentHolder(private val repo: DocumentRepository)
