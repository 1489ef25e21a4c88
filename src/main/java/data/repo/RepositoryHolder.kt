/*
 * Keeps a MainMenuRepo privately and exposes no members of its own.
 */
package data.repo

import menu.MainMenuRepo

class RepositoryHolder(private val repo: MainMenuRepo)
