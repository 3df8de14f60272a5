package app.ui.base

import androidx.lifecycle.Observer

/** Shows a server message from the view model in the fragment's error dialog. */
class MessageObserver(private val fragment: BaseFragment2<*, *>) : Observer<String?> {
    override fun onChanged(message: String?) {
        fragment.showErrorDialog(message)
    }
}
