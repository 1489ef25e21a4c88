/*
 * Loads the notice once, at construction, and turns it into a clickable spannable. Each click
 * callback in the spannable writes to a one-shot event: the three known spans post a
 * NoticeSection, and any other span posts its link string. The result is delivered on the main
 * thread into noticeText, while a failure is logged and passed to errorEvent. The subscription is
 * added to the disposables inherited from BaseViewModel.
 */
package pl.galverex.androidtv.cmp.ui

import android.text.Spannable
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import pl.galverex.androidtv.catalog.sections.SingleLiveEvent
import pl.galverex.androidtv.cmp.domain.interactor.GetCmpNoticeUseCase
import pl.galverex.androidtv.cmp.ui.CmpNoticeViewModel.NoticeSection.CUSTOM_VENDORS
import pl.galverex.androidtv.cmp.ui.CmpNoticeViewModel.NoticeSection.SETTINGS
import pl.galverex.androidtv.cmp.ui.CmpNoticeViewModel.NoticeSection.VENDORS

internal class CmpNoticeViewModel(getCmpNoticeUseCase: GetCmpNoticeUseCase) : BaseViewModel() {
    private val _noticeText = MutableLiveData<Spannable>()
    private val _section = SingleLiveEvent<NoticeSection>()
    private val _link = SingleLiveEvent<String>()

    init {
        // The click lambdas set LiveData values directly, which must happen on the main thread;
        // span clicks arrive there from the text view.
        getCmpNoticeUseCase.getNotice().map {
            it.toSpannable(
                onVendorSpanClick = { _section.value = VENDORS },
                onCustomVendorSpanClick = { _section.value = CUSTOM_VENDORS },
                onSettingsSpanClick = { _section.value = SETTINGS },
                onOtherSpanClick = { _link.value = it },
            )
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { _noticeText.value = it },
            {
                Log.e("CmpNoticeVM", "init", it)
                errorEvent.value = it
            },
        ).addTo(disposables)
    }

    val noticeText: LiveData<Spannable>
        get() = _noticeText

    val section: LiveData<NoticeSection>
        get() = _section

    val link: LiveData<String>
        get() = _link

    enum class NoticeSection {
        VENDORS,
        CUSTOM_VENDORS,
        SETTINGS,
    }
}
