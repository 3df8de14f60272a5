/*
 * Keeps the reverb-mix slider, its label and live reverb processing in step. Each change is paired
 * with the room-size slider's current value. The value is saved to preferences when a drag ends.
 */
package app.background

import android.widget.SeekBar
import android.widget.TextView
import app.storage.prefs.PrefsHolder
import com.google.gson.GsonBuilder
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.process.ProcessActivity
import org.jetbrains.anko.find

class ReverbMixSeekListener(private val activity: ProcessActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        (activity.find<TextView>(R.id.txtNumberReverb2)).text = progress.toString()
        activity.processingCustomReverb(progress, (activity.find<SeekBar>(R.id.seekBarRoomSize2)).progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val mProgress = seekBar.progress
        // The Int is stored in its Gson JSON form under reverb_mix; for example, 35 becomes the
        // string "35".
        val mJson: String = GsonBuilder().create().toJson(mProgress)
        PrefsHolder.preferences.edit().putString("reverb_mix", mJson).apply()
    }
}
