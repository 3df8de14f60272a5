/*
 * Keeps the duet-creation screen's seek bar and time labels in step with a YouTube player through
 * its callbacks. onReady loads the activity's song from second 0 and stores the player on the
 * activity. onVideoDuration then sizes the seek bar, shows the labels and attaches the seek-bar
 * listener. After that, onCurrentSecond moves the bar and the current-time label as playback runs.
 * Progress and max both use whole seconds.
 */
package app.duet.create

import android.widget.TextView
import app.cache.dao.show
import app.media.playback.NowPlayingMetadata
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import mtp.media.karaoke.R
import mtp.media.karaoke.addon.seekbar.CustomSeekBar
import mtp.media.karaoke.ui.screen.duet.DuetCreateActivity

class DuetPlayerListener (val activity: DuetCreateActivity):AbstractYouTubePlayerListener() {
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        val seekBar = activity.findViewById<CustomSeekBar>(R.id.seekBar)!!
        // Truncates to whole seconds, so 12.7 s sets progress 12. It matches the unit used for
        // max.
        seekBar.progress = second.toInt()
        val txtCurrentTime = activity.findViewById<TextView>(R.id.txtCurrentTime)!!
        txtCurrentTime.text = NowPlayingMetadata.formatDuration(second)
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {

    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        // With no song, no video is loaded, but the player is still stored.
        activity.song?.let {
            youTubePlayer.loadVideo(it.youtubeId.toString(), 0f)
        }
        // The seek-bar listener reads this field and does nothing until it is set.
        activity.youTubePlayerTracker = youTubePlayer
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, second: Float) {
        activity.duration = second
        val seekBar = activity.findViewById<CustomSeekBar>(R.id.seekBar)!!
        // A 185.4 s video gives max 185, in the same whole-second unit as progress.
        seekBar.max = second.toInt()
        activity.findViewById<TextView>(R.id.txtTotalTime)!!.text = NowPlayingMetadata.formatDuration(second)
        // Runs after the duration and the seek-bar max are set on the activity.
        activity.rebuildProgressItems()
        activity.findViewById<TextView>(R.id.txtTotalTime)!!.show()
        activity.findViewById<TextView>(R.id.txtCurrentTime)!!.show()
        // Each duration callback installs a new listener in place of the previous one.
        activity.findViewById<CustomSeekBar>(R.id.seekBar)!!.setOnSeekBarChangeListener(DuetSeekBarListener(activity))
    }
}
