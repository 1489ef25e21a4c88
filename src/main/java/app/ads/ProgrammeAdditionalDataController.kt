/*
 * Keeps a repository and a logger along with a publish subject, a request time and a disposable
 * container, but no methods use them here.
 */
package app.ads

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import menu.ProgrammeAdditionalDataRepository
import pl.draribex.mobile.domain.Logger

class ProgrammeAdditionalDataController(
    private val programmeAdditionalDataRepository: ProgrammeAdditionalDataRepository,
    private val devLogger: Logger
) {

    /**
     * A PublishSubject passes on only items emitted after a subscriber attaches.
     */
    private val subject = PublishSubject.create<Any>()

    private var lastRequestTime: Long = -1
    private val disposables = CompositeDisposable()

    companion object
}
