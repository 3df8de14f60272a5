/*
 * Sets up each screen's data binding and view model in onCreate, then routes the view model's
 * state to the UI. The loading flag drives the loading dialog, a server message opens an error
 * dialog, and each error event goes to an ErrorMessageObserver3 keyed by a number from 0 to 4.
 * onResume registers the activity with NavigationHelper so that back navigation acts on it. The
 * launch and finish helpers add slide transitions.
 */
package app.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.cache.dao.dismissLoadingDialog
import app.cache.dao.showDialog
import app.cache.dao.showLoadingDialog
import app.ui.navigation.NavigationHelper
import mtp.media.karaoke.R
import unnamed.ErrorMessageObserver3

/**
 * Data-binding base activity: inflates getLayoutId() with the app's binding, binds viewModel to
 * it (variable 9), and shows the view model's loading state and error events.
 */
abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract val viewModel: VM

    lateinit var binding: VB

    /**
     * Reads binding, so it throws, as binding does, if onCreate has not set it.
     */
    val dataBinding: VB
        get() = binding

    /** When true, finish() plays the slide-back transition. */
    @JvmField
    var animateExit = true

    /**
     * Keyed by view id. Only views that were found are stored, so a missing id is looked up again
     * on every call.
     */
    private val viewCache = HashMap<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView returns null for a layout without a data binding root; binding then stays
        // unset, and reading it throws.
        DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId())?.let {
            @Suppress("UNCHECKED_CAST")
            binding = it as VB
            // Variable id 9 holds the view model in the layout.
            it.setVariable(9, viewModel)
            // With the activity as lifecycle owner, LiveData used in layout expressions updates
            // the views while the activity is active.
            it.lifecycleOwner = this
            // Runs the first binding pass now, so the views hold their bound values before the
            // first frame is drawn.
            it.executePendingBindings()
        }
        viewModel.apply {
            // A null loading value counts as not loading.
            isLoading.observe(this@BaseActivity, Observer { handleLoading(it == true) })
            errorMessage().observe(this@BaseActivity, Observer { showErrorDialog(it) })
            // The number tells the shared observer type which event it handles: 0 connection, 1
            // timeout, 2 update required, 3 maintenance, 4 any other error.
            connectionEvent().observe(this@BaseActivity, ErrorMessageObserver3<Unit>(0, this@BaseActivity))
            timeoutEvent().observe(this@BaseActivity, ErrorMessageObserver3<Unit>(1, this@BaseActivity))
            unauthorizedEvent().observe(this@BaseActivity, ErrorMessageObserver3<Unit>(2, this@BaseActivity))
            navigationEvent().observe(this@BaseActivity, ErrorMessageObserver3<Unit>(3, this@BaseActivity))
            defaultErrorEvent().observe(this@BaseActivity, ErrorMessageObserver3<Unit>(4, this@BaseActivity))
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the activity in front is the one NavigationHelper acts on.
        NavigationHelper.current = this
    }

    /** Shows the loading dialog while the view model is loading. */
    open fun handleLoading(isLoading: Boolean) {
        if (isLoading) showLoadingDialog() else dismissLoadingDialog()
    }

    /** Null or blank messages show nothing. */
    fun showErrorDialog(message: String?) {
        message?.takeIf { it.isNotBlank() }?.let {
            dismissLoadingDialog()
            showDialog(message = it, textPositive = getString(R.string.ok))
        }
    }

    fun startActivityWithAnimation(intent: Intent) {
        startActivity(intent)
        // overridePendingTransition has to come right after startActivity to apply to that launch.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    fun openActivity(intent: Intent) {
        startActivityWithAnimation(intent)
    }

    /** Looks a view up once; later calls return the same view. */
    fun findViewCached(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the transition applies to this closing; setting animateExit
        // to false keeps the default animation.
        if (animateExit) overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }
}
