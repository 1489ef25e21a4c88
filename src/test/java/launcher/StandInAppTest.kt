package launcher

import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import standin.StandInServer

/** A test of the app against the stand-in server: one server for the test class, the app pointed at it. */
abstract class StandInAppTest {

    /** App starts Koin for each test's application; the next test's App starts it again. */
    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        @JvmStatic
        protected var server: StandInServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The store lists no newer version, so the update prompt keeps off the screens under test
            // (UpdatePromptTest gives the listing a version).
            server = StandInServer.start(0).also { Launcher.pointAppAt(it); it.setStoreVersion(null) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // A safe call, so if start threw in startServer, the class teardown adds no second
            // error.
            server?.stop()
        }
    }
}
