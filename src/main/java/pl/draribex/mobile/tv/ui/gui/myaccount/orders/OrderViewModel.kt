/*
 * Holds order screen state: subclasses write mutableState, and the fragment observes the read-only
 * state.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel

abstract class OrderViewModel : BaseAnalyticsViewModel() {

	sealed class State {
		object Loading : State()
		object Empty : State()
		class Content(val list: List<Any>) : State()
	}

	/**
	 * Starts at Loading, so the first observer shows progress before any data arrives.
	 */
	protected val mutableState: MutableLiveData<State> = MutableLiveData<State>(State.Loading)
	val state: LiveData<State> = mutableState

}
