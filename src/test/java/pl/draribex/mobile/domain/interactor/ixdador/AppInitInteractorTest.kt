package pl.draribex.mobile.domain.interactor.ixdador

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppInitInteractorTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun withoutAValidatedNetworkAtStartTheInitFailsAtOnce() {
        // Robolectric's device has no validated network until a test brings it up; App built the
        // graph through the manifest.
        val error = KoinJavaComponent.get<AppInitInteractor>(AppInitInteractor::class.java).initWhenOnline().blockingGet()
        assertTrue(error is IxdaDorException)
        assertEquals("init", error?.message)
    }
}
