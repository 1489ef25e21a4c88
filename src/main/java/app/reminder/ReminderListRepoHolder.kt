/*
 * Stores an ApiInfoRepo privately and adds no members of its own.
 */
package app.reminder

import menu.ApiInfoRepo

class ReminderListRepoHolder(
    private val repo: ApiInfoRepo
)
