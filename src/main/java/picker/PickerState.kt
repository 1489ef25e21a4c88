package picker

import io.reactivex.disposables.Disposable
import time.Timestamp

/**
 * The selection a date picker host loads for: the category ids, the earliest day shown and the
 * subscription of the load in flight, which a newer selection cancels.
 */
class PickerState(
    val selectedId: Int?,
    val selectedSubId: Int?,
    val selectedDateMin: Timestamp?,
    val disposable: Disposable?
)
