package app.state

import ac.c_2
import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import app.tags.Qualifier
import b1.d_2
import tb.a_2

/**
 * Holds everything needed to build a screen's view model; only clazz and viewModelStore are
 * required.
 */
class ScreenArgs(
    val clazz: c_2,
    val pageRef: Qualifier?,
    val routeInfo: a_2?,
    val arguments: Bundle?,
    val viewModelStore: ViewModelStore,
    val savedState: d_2?
)
