/*
 * Base fragment that inflates a data-binding layout, hands it the view model and connects the view
 * model's loading, message and event LiveData to observers. Subclasses supply layoutId and
 * viewModel before onCreateView runs. onCreateView creates viewBinding, onViewCreated registers
 * every observer on the view lifecycle, and onDestroyView empties the view cache and then calls
 * the clearHooks hook. findCachedView memoises findViewById lookups for the current view.
 */
package app.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.cache.dao.dismissLoadingDialog
import app.cache.dao.showDialog
import app.cache.dao.showLoadingDialog
import unnamed.ErrorMessageObserver

abstract class BaseFragment2<ViewBinding : ViewDataBinding, ViewModel : BaseViewModel> :
    Fragment() {

    abstract val layoutId: Int
    abstract val viewModel: ViewModel

    lateinit var viewBinding: ViewBinding

    /** Whether the page holding this fragment is the one the user sees. */
    var isUserVisible = false

    /**
     * Created lazily by findCachedView and emptied in onDestroyView, so entries do not outlive the
     * view they came from.
     */
    var viewCache: HashMap<Int?, View?>? = null

    /**
     * Returns null without caching when there is no view yet. A lookup that finds nothing is
     * stored as null, and a null entry counts as a miss, so the next call for that id searches
     * again.
     */
    open fun findCachedView(i: Int): View? {
        val localHashMap: HashMap<Int?, View?> = viewCache ?: HashMap<Int?, View?>().also {
            viewCache = it
        }
        var view = localHashMap[i]
        if (view == null) {
            val rootView = getView() ?: return null
            view = rootView.findViewById(i)
            localHashMap[i] = view
        }
        return view
    }

    open fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            context?.showLoadingDialog()
        } else {
            dismissLoadingDialog()
        }
    }

    /**
     * Null or blank messages are ignored; otherwise any loading dialog is dismissed first, so the
     * two dialogs are not open at once.
     */
    fun showErrorDialog(message: String?) {
        message?.takeIf { it.isNotBlank() }?.let {
            dismissLoadingDialog()
            context?.showDialog(message = it, textPositive = getString(mtp.media.karaoke.R.string.ok))
        }
    }

    open fun navigateTo(intent: Intent) {
        startActivity(intent)
        activity?.overridePendingTransition(
            mtp.media.karaoke.R.anim.slide_from_right,
            mtp.media.karaoke.R.anim.slide_to_left
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // binding variable id 9 holds the view model
        viewBinding.setVariable(9, viewModel)
        viewBinding.lifecycleOwner = viewLifecycleOwner
        // A clickable root consumes taps on its empty areas, so they don't reach views stacked
        // beneath this fragment.
        viewBinding.root.isClickable = true
        viewBinding.executePendingBindings()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
        clearHooks()
    }

    open fun clearHooks() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.apply {
            isLoading.observe(viewLifecycleOwner, LoadingObserver(this@BaseFragment2))
            errorMessage().observe(viewLifecycleOwner, MessageObserver(this@BaseFragment2))
            // Each event stream gets its own ErrorMessageObserver, told apart only by the index
            // passed with this fragment.
            connectionEvent().observe(viewLifecycleOwner, ErrorMessageObserver<Unit>(0, this@BaseFragment2))
            timeoutEvent().observe(viewLifecycleOwner, ErrorMessageObserver<Unit>(1, this@BaseFragment2))
            unauthorizedEvent().observe(viewLifecycleOwner, ErrorMessageObserver<Unit>(2, this@BaseFragment2))
            navigationEvent().observe(viewLifecycleOwner, ErrorMessageObserver<Unit>(3, this@BaseFragment2))
            defaultErrorEvent().observe(viewLifecycleOwner, ErrorMessageObserver<Unit>(4, this@BaseFragment2))
        }
    }
}
