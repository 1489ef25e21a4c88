package menu

/**
 * The device's system notifications; no caller asks it for anything yet, so it declares no members.
 */
interface SystemNotificationRepo
