package data.repo

import menu.MenuRepository

/**
 * Holds the menu repository privately and exposes nothing else.
 */
class RepositoryHolder(private val repo: MenuRepository)
