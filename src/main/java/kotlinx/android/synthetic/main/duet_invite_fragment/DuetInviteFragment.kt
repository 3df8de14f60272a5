package kotlinx.android.synthetic.main.duet_invite_fragment

import mtp.media.karaoke.R

/** The views of layout duet_invite_fragment its users read by id. */

val androidx.fragment.app.Fragment.statusView: mtp.media.karaoke.ui.widgets.BackgroundMessageView
    get() = requireView().findViewById<mtp.media.karaoke.ui.widgets.BackgroundMessageView>(R.id.statusView)!!
