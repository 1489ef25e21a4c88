/*
 * Subscribes to a Completable, debug-logging debugName on completion when given and error-logging
 * any failure.
 */
package app.reactive

import android.util.Log
import io.reactivex.Completable

fun Completable.fireAndForget(debugName: String? = null) =
    this.subscribe(
        {
            if (debugName != null) Log.d(
                "fireAndForget",
                debugName
            )
        }, { Log.e("fireAndForget", "error", it) }
    )
