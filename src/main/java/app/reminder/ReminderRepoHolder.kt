/*
 * Wraps an ApiInfoRepo in a private field and declares nothing else.
 */
package app.reminder

import menu.ApiInfoRepo

class ReminderRepoHolder(
    private val reminderRepo: ApiInfoRepo
)
