package pl.draribex.mobile.tv.firebase

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import launcher.AppSteps
import launcher.StandInAppTest
import menu.NotificationRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.mobile.data.source.ixdador.NotificationDBRepoImpl
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class FMServiceTest : StandInAppTest() {

    @Test
    fun aPushMessageIsStoredInTheNotificationList() {
        // Signing in first puts the app on its main screen, where the last assertion expects it to
        // stay.
        val remote = AppSteps.signInWithRemote(server!!)
        // A data message from the messaging service, as the device hands it to the app's service.
        val message = RemoteMessage(Bundle().apply {
            putString("title", "Nowy odcinek")
            putString("body", "Komisariat Północ, odcinek 3")
            putString("click_action", "app://vod/201")
        })
        // setupService creates the service and runs onCreate before the message is delivered.
        Robolectric.setupService(FMService::class.java).onMessageReceived(message)
        // The cast to the implementation gives access to trackNotifications.
        val stored = KoinJavaComponent.get<NotificationRepository>(NotificationRepository::class.java) as NotificationDBRepoImpl
        // Storing happens asynchronously, so the test waits until the title shows up.
        remote.waitFor { stored.trackNotifications().blockingFirst().any { it.title == "Nowy odcinek" } }
        // single() also proves that exactly one notification was stored.
        val notification = stored.trackNotifications().blockingFirst().single()
        assertEquals(listOf("Nowy odcinek", "Komisariat Północ, odcinek 3", "app://vod/201"),
            listOf(notification.title, notification.body, notification.clickAction))
        // Receiving the message does not navigate away from the main screen.
        assertEquals(MainActivity::class.java, remote.current.javaClass)
    }
}
