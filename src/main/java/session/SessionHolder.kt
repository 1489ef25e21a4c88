/*
 * Holds a Context and a token string that starts empty, plus one RxJava io scheduler shared by all
 * instances.
 */
package session

import android.content.Context
import io.reactivex.schedulers.Schedulers

class SessionHolder(private val ctx: Context) {
    private var token: String = ""
    private companion object {
        private val scheduler = Schedulers.io()
    }

}
