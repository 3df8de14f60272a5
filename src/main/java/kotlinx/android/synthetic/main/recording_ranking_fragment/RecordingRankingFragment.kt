package kotlinx.android.synthetic.main.recording_ranking_fragment

import mtp.media.karaoke.R

/** The views of layout recording_ranking_fragment its users read by id. */

val androidx.fragment.app.Fragment.statusView: mtp.media.karaoke.ui.widgets.BackgroundMessageView
    get() = requireView().findViewById<mtp.media.karaoke.ui.widgets.BackgroundMessageView>(R.id.statusView)!!
