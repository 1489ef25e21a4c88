package pl.draribex.mobile.data.source.ixdador.system

import android.content.Context
import menu.SystemNotificationRepo

/**
 * System (Android) notifications of the app. Nothing asks for them yet, so it declares no
 * operation.
 */
class SystemNotificationRepoImpl(context: Context) : SystemNotificationRepo
