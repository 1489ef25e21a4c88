package pl.draribex.mobile.tv.ui.gui.details.collection

import android.app.Activity
import android.content.Intent
import app.catalog.models.CatalogItemUiModel2
import catalog.section.PagedGridSection
import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class CollectionFragmentTest : StandInAppTest() {

    @Test
    fun signedInACollectionListsTheItemsOfItsSection() {
        AppSteps.consentStored()
        AppSteps.signInByPhone(server!!, AppSteps.nextAfterSplash()!!)
        // A section card (type SECTION) opens the collection of that section: seed section 402 "Filmy".
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CollectionActivity.start(caller, 402)
        val started: Intent = shadowOf(caller).nextStartedActivity
        val collection = Robolectric.buildActivity(CollectionActivity::class.java, started).setup().get()
        fun fragment() = collection.supportFragmentManager.fragments.firstOrNull { it is CollectionFragment } as CollectionFragment?
        // The section's title over its one row of cards, one card per item of the section.
        fun cards() = fragment()?.view?.let { AppSteps.texts(it) }.orEmpty().takeIf { "Filmy" in it }
            ?.let { fragment()!!.findSection<PagedGridSection>(0).blockingGet().gridAdapter.unmodifiableList<Any>() }
            ?.map { (it as CatalogItemUiModel2).title }
        AppSteps.idleUntil { cards()?.isNotEmpty() == true }
        assertEquals(listOf("Letni wiatr", "Cisza nad miastem", "Pościg o świcie", "Premiera: Złota rybka", "Nocny pociąg"), cards())
    }
}
