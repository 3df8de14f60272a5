/*
 * Lets a seek bar, read as a percentage, seek the activity's players. Dragging stops the progress
 * timer and previews the time. Releasing pauses both players, seeks them, and resumes them half a
 * second later if playback was on.
 */
package app.background

import android.widget.SeekBar
import android.widget.TextView
import app.media.playback.NowPlayingMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.process.ProcessActivity

class ProcessSeekBarListener(val activity: ProcessActivity) : SeekBar.OnSeekBarChangeListener {

  override fun onStopTrackingTouch(seekBar: SeekBar) {
    activity.onAudioPause()

    activity.pauseMainPlayer()
    activity.pauseDuetPlayer()

    // Progress is divided by 100 into a fraction, so 40 gives 0.4; a nonzero rhythm also sets the
    // rhythm position.
    activity.setSeek((seekBar.progress.toFloat() / 100), activity.rhythm)
    if (activity.rhythm != 0) activity.setPositionRhythm(activity.rhythm)
    activity.findViewById<TextView>(R.id.currTime)!!.text = NowPlayingMetadata.formatDuration(activity.currentSeconds())
    activity.mainPlayer?.seekTo(activity.currentMs())
    activity.duetPlayer?.seekTo(activity.currentMs())

    // After 500 ms on the main thread, playback resumes only if isPlaying is still set, and both
    // players seek again to currentMs.
    GlobalScope.launch(Dispatchers.Main) {
      delay(500)
      if (activity.isPlaying) {
        activity.onPlayPause(true)
        activity.mainPlayer?.resume()
        activity.mainPlayer?.seekTo(activity.currentMs())
        activity.duetPlayer?.resume()
        activity.duetPlayer?.seekTo(activity.currentMs())
        activity.startProgressTimer()
      }
    }
  }

  override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    if (fromUser) {
      activity.progressTimer?.cancel()
      // Shows the dragged time without seeking, e.g. progress 25 on a 200 s track shows 50 s.
      activity.findViewById<TextView>(R.id.currTime)!!.text = NowPlayingMetadata.formatDuration(seekBar.progress.toFloat() * activity.durationSec / 100)
    }
  }

  override fun onStartTrackingTouch(seekBar: SeekBar) {
    activity.progressTimer?.cancel()
  }
}
