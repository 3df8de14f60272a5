package app.ui.base

import androidx.lifecycle.Observer

/** Shows or hides the fragment's loading dialog as the view model's loading flag changes. */
class LoadingObserver(private val fragment: BaseFragment2<*, *>) : Observer<Boolean?> {
    override fun onChanged(isLoading: Boolean?) {
        fragment.showLoading(isLoading == true)
    }
}
