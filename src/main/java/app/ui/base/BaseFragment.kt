/*
 * A bottom sheet base class. onCreateView inflates layoutId with data binding and binds viewModel
 * to it. onViewCreated routes the view model's loading flag, server messages and five error events
 * to the UI, sending each event to an ErrorMessageObserver2 keyed 0 to 4. The observers use
 * viewLifecycleOwner, so they stop when the sheet's view is destroyed, and a recreated view gets
 * fresh ones. viewBinding is set only in onCreateView.
 */
package app.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.cache.dao.dismissLoadingDialog
import app.cache.dao.showDialog
import app.cache.dao.showLoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mtp.media.karaoke.R
import unnamed.ErrorMessageObserver2

/**
 * Data-binding bottom sheet: binds viewModel to layoutId (variable 9) and shows the view model's
 * loading state and error events, like BaseFragment2 does for a page.
 */
abstract class BaseFragment<ViewBinding : ViewDataBinding, ViewModel : BaseViewModel> :
    BottomSheetDialogFragment() {

    abstract val layoutId: Int
    abstract val viewModel: ViewModel

    lateinit var viewBinding: ViewBinding

    /**
     * Sheets of this base use the app's bottom sheet theme unless a subclass overrides getTheme.
     */
    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment adds the returned root itself.
        viewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        viewBinding.setVariable(9, viewModel)
        // Uses viewLifecycleOwner rather than the fragment, so binding updates stop with the view
        // and start again with a new one.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.executePendingBindings()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            isLoading.observe(viewLifecycleOwner, Observer {
                // Only showing the dialog needs a context; once the fragment is detached, the show
                // is skipped but the dismiss still runs.
                if (it == true) context?.showLoadingDialog() else dismissLoadingDialog()
            })
            errorMessage().observe(viewLifecycleOwner, Observer { showError(it) })
            connectionEvent().observe(viewLifecycleOwner, ErrorMessageObserver2<Unit>(0, this@BaseFragment))
            timeoutEvent().observe(viewLifecycleOwner, ErrorMessageObserver2<Unit>(1, this@BaseFragment))
            unauthorizedEvent().observe(viewLifecycleOwner, ErrorMessageObserver2<Unit>(2, this@BaseFragment))
            navigationEvent().observe(viewLifecycleOwner, ErrorMessageObserver2<Unit>(3, this@BaseFragment))
            defaultErrorEvent().observe(viewLifecycleOwner, ErrorMessageObserver2<Unit>(4, this@BaseFragment))
        }
    }

    /** Null or blank messages show nothing. */
    fun showError(message: String?) {
        message?.takeIf { it.isNotBlank() }?.let {
            dismissLoadingDialog()
            // Without a context, the message is dropped after the loading dialog has been closed.
            context?.showDialog(message = it, textPositive = getString(R.string.ok))
        }
    }

    fun startActivityWithAnimation(intent: Intent) {
        startActivity(intent)
        // With no activity attached, the transition is skipped.
        activity?.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    /** Closes the sheet. */
    fun dismissShareDialog() {
        dismiss()
    }
}
