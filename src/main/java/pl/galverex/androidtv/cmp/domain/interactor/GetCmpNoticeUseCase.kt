/*
 * Reduces the repository's CMP data stream to its notice text by mapping each VendorList to its
 * notice field.
 */
package pl.galverex.androidtv.cmp.domain.interactor

import cmp.model.VendorList
import pl.CmpRepository

class GetCmpNoticeUseCase internal constructor(
    private val repo: CmpRepository
) {
    fun getNotice() = repo.getCmpData().map(NoticeSelector::selectNotice)

    private object NoticeSelector {
        fun selectNotice(it: VendorList): String = it.notice
    }

}
