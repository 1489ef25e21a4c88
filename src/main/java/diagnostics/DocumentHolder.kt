package diagnostics

import menu.ClickListenerAdapter

/** Holds the document repository without exposing any operation. */
class DocumentHolder(private val repo: ClickListenerAdapter)
