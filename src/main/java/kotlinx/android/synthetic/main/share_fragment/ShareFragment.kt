package kotlinx.android.synthetic.main.share_fragment

import mtp.media.karaoke.R

/** The views of layout share_fragment its users read by id. */

val androidx.fragment.app.Fragment.recyclerViewShare: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewShare)!!
