package app.duet.create

import android.widget.TextView
import app.cache.dao.show2
import app.media.playback.NowPlayingMetadata
import c.b.a.a.b.e
import c.b.a.a.b.f
import c.b.a.a.b.h.a
import mtp.media.karaoke.R
import mtp.media.karaoke.addon.seekbar.CustomSeekBar
import mtp.media.karaoke.ui.screen.duet.DuetCreateActivity

class DuetPlayerListener (val activity: DuetCreateActivity):a() {
    override fun a(youTubePlayer: f, second: Float) {
        val seekBar = activity.findViewById<CustomSeekBar>(R.id.seekBar)
        // Fractional seconds are dropped, so 12.7 seconds shows as progress 12.
        seekBar.progress = second.toInt()
        val txtCurrentTime = activity.findViewById<TextView>(R.id.txtCurrentTime)
        txtCurrentTime.text = NowPlayingMetadata.formatTime(second)
    }

    override fun g(youTubePlayer: f, state: e) {

    }

    override fun h(youTubePlayer: f) {
        // With no song on the activity, nothing is passed to the player.
        activity.song?.let {
            youTubePlayer.e(it.youtubeId.toString(), 0f)
        }
        // The seekbar listener finds a player only after this callback has run.
        activity.youTubePlayerTracker = youTubePlayer
    }

    /**
     * Max, total time and the seekbar listener are set only here, so user drags are handled only
     * after this runs.
     */
    override fun u(youTubePlayer: f, second: Float) {
        activity.duration = second
        val seekBar = activity.findViewById<CustomSeekBar>(R.id.seekBar)
        seekBar.max = second.toInt()
        activity.findViewById<TextView>(R.id.txtTotalTime).text = NowPlayingMetadata.formatTime(second)
        activity.rebuildProgressItems()
        activity.findViewById<TextView>(R.id.txtTotalTime).show2()
        activity.findViewById<TextView>(R.id.txtCurrentTime).show2()
        activity.findViewById<CustomSeekBar>(R.id.seekBar).setOnSeekBarChangeListener(DuetSeekBarListener(activity))
    }
}
