/*
 * Keeps an ApiInfoRepo in a private field and declares no members.
 */
package app.reminder

import menu.ApiInfoRepo

class ReminderDetailRepoHolder(
    private val repo: ApiInfoRepo
)
