/*
 * Checks TcStringMapper against the iabtcf decoder. A choice turned into a TC string and back
 * comes out equal. The decoded string carries the CMP id and vendor list version it was given,
 * with consent and legitimate interest in separate fields. The second test shows CmpRepoImpl
 * reading a stored string that does not decode as CmpConsents.DEFAULT.
 */
package pl.galverex.androidtv.cmp.data

import android.app.Application
import android.preference.PreferenceManager
import cmp.model.CmpConsents
import cmp.model.CmpInfo
import cmp.model.ConsentsAndLegitimateInterests
import cmp.model.PublisherConsents
import cmp.model.VendorList
import com.iabtcf.decoder.TCString
import config.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TcStringMapperTest {

    /**
     * Only 61 is read back, as the vendor list version; every map is empty.
     */
    private val gvl = VendorList(emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), "", "", 2, 0L, 4, 61, emptyMap())
    private val cmpInfo = CmpInfo(300, 2, listOf("pl"), "", "")

    @Test
    fun consentAndLegitimateInterestStayApartAndWhatIsNotChosenStaysOff() {
        val chosen = CmpConsents(
            purposeConsents = ConsentsAndLegitimateInterests(listOf(1, 4), listOf(2, 7)),
            specialFeatureOptIns = listOf(2),
            vendorConsents = ConsentsAndLegitimateInterests(listOf(10, 755), listOf(20)),
            publisherConsents = PublisherConsents(
                ConsentsAndLegitimateInterests(listOf(1), listOf(3)),
                ConsentsAndLegitimateInterests(listOf(5), emptyList())
            )
        )
        val tcString = TcStringMapper.toTcString(chosen, gvl, cmpInfo).value

        assertEquals(chosen, TcStringMapper.fromTcString(tcString))
        val decoded = TCString.decode(tcString)
        assertEquals(300, decoded.cmpId)
        assertEquals(61, decoded.vendorListVersion)
        assertTrue(decoded.isServiceSpecific)
        // A purpose given only under legitimate interest is not a consent, and the reverse.
        assertFalse(decoded.purposesConsent.contains(2))
        assertFalse(decoded.purposesLITransparency.contains(1))
        assertFalse(decoded.vendorConsent.contains(20))
        assertFalse(decoded.vendorLegitimateInterest.contains(10))
        assertFalse(decoded.purposesConsent.contains(3))
        assertFalse(decoded.specialFeatureOptIns.contains(1))
    }

    @Test
    fun aStoredStringThatDoesNotDecodeCountsAsNoChoice() {
        val app = RuntimeEnvironment.getApplication()
        RemoteConfig.setContextSupplier { app }
        // The flag set to false marks the garbled string as not the fallback, and commit() writes
        // both values before the repository reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("IABConsent_ConsentString", "not a TC string").putBoolean("IsFallbackDefaultTCString", false).commit()

        assertEquals(CmpConsents.DEFAULT, CmpRepoImpl().getCmpConsents().blockingGet())
    }
}
