/*
 * Observes pin results. On each true value it waits half a second on the main thread, then
 * refreshes the fragment of the given TogglePinAction; false is ignored.
 */
package app.profile.ui

import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RefreshOnTrueObserver(private val action: TogglePinAction) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (t) {
            GlobalScope.launch(Dispatchers.Main) {
                delay(500)
                action.fragment.onRefresh()
            }
        }
    }
}
