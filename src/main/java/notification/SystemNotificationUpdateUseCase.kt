package notification

import menu.SystemNotificationRepo

/**
 * Updates the device's system notifications of the app from [systemNotificationRepo].
 */
class SystemNotificationUpdateUseCase(private val systemNotificationRepo: SystemNotificationRepo)
