package kotlinx.android.synthetic.main.diamond_fragment

import mtp.media.karaoke.R

/** The views of layout diamond_fragment its users read by id. */

val androidx.fragment.app.Fragment.progress_loading: android.widget.ProgressBar
    get() = requireView().findViewById<android.widget.ProgressBar>(R.id.progress_loading)!!

val androidx.fragment.app.Fragment.recycler_view: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
