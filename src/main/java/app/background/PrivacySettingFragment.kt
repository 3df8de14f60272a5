/*
 * Shows the privacy options for one privacy id and reports the user's pick to the host. The host
 * must implement OnPrivacySelectedListener, which is set in onAttach and cleared in onDetach.
 * onCreate reads the id from the arguments. onViewCreated then sets up the toolbar, asks the view
 * model to load the list and observes the resulting LiveData into the adapter, whose clicks flow
 * back through the listener.
 */
package app.background

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import j.a.attr.FeedViewModel
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setMarginTop
import mtp.media.karaoke.R

class PrivacySettingFragment : Fragment() {

    var listener: OnPrivacySelectedListener? = null
    var privacyId = 0

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel(FeedViewModel::class) }

    /**
     * A selection is forwarded as the option's id; while the fragment is detached, listener is
     * null and clicks are dropped.
     */
    val adapter = PrivacyAdapter { privacy ->
        listener?.onPrivacyIdSelected(privacy.id)
    }

    interface OnPrivacySelectedListener {
        fun onPrivacyIdSelected(privacyId: Int)
    }

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the interface throws at once.
        if (context is OnPrivacySelectedListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments privacyId stays 0, and getInt also yields 0 when the key is
            // absent.
            privacyId = it.getInt("privacy_id")!!
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_privacy_setting, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.makeStatusBarTransparent()

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)!!
        // Moves the toolbar down by the status-bar height, because the status bar was made
        // transparent just above.
        toolbar.setMarginTop(requireActivity().getStatusBarHeight())

        (activity as AppCompatActivity?)?.apply {
            setSupportActionBar(requireView().findViewById(R.id.toolbar))
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }

        requireView().findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            (activity as AppCompatActivity?)?.onBackPressed()
        }

        // load the privacy options
        (viewModel.loadPrivacyList(privacyId))

        with(requireView().findViewById<RecyclerView>(R.id.recycler)!!) {
            setHasFixedSize(true)
            adapter = this@PrivacySettingFragment.adapter
            layoutManager = LinearLayoutManager(this@PrivacySettingFragment.context, LinearLayoutManager.VERTICAL, false)
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. The load is
        // requested before this observer is registered, and LiveData delivers its current value
        // when observation starts.
        viewModel.privacyListLiveData.observe(viewLifecycleOwner, PrivacyListObserver(this))
    }
}
