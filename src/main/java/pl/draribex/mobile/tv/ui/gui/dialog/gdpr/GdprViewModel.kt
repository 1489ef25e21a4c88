/*
 * Loads the document with alias "gdpr" once, when the view model is constructed. It stores the
 * document in dialogLiveData as a ModalDialogUiModel, and any error goes to Logger.e.
 */
package pl.draribex.mobile.tv.ui.gui.dialog.gdpr

import androidx.lifecycle.MutableLiveData
import diagnostics.DocumentByAliasProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import logging.Logger
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogUiModel

class GdprViewModel(
    htmlDocumentUseCase: DocumentByAliasProvider
) : BaseAnalyticsViewModel() {

    private val dialogLiveData = MutableLiveData<ModalDialogUiModel>()

    init {
        htmlDocumentUseCase.getFirstDocumentByAlias("gdpr")
            .map {
                // The title is left empty and only the document content is carried as the message.
                ModalDialogUiModel("", it.content)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    dialogLiveData.value = it
                }, Logger::e
            )
            .addTo(disposables)
    }
}
