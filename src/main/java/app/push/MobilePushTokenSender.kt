/*
 * PushTokenSender that only logs the token and completes at once, without sending it anywhere.
 */
package app.push

import logging.Logger
import menu.PushTokenSender
import io.reactivex.Completable

class MobilePushTokenSender: PushTokenSender {
    override fun sendPushToken(token: String): Completable {
        Logger.log("setMobilePushToken $token")
        return Completable.complete()
    }
}
