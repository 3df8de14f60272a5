/*
 * Keeps the reverb number label in sync with its seek bar and pushes both effect values to the
 * fragment's listener on every change; the final value is persisted only when the drag ends.
 */
package app.background

import android.widget.SeekBar
import android.widget.TextView
import app.storage.prefs.PrefsHolder
import com.google.gson.GsonBuilder
import mtp.media.karaoke.R

internal class ReverbSeekListener(val fragment: EffectFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        fragment.requireView().findViewById<TextView>(R.id.txtNumberReverb)!!.text = "$progress"
        // Sends both bars' progress, so the listener always receives the pair whichever bar moved.
        fragment.listener?.onReverbChanged(
            fragment.requireView().findViewById<SeekBar>(R.id.seekBarReverb)!!.progress,
            fragment.requireView().findViewById<SeekBar>(R.id.seekBarRoomSize)!!.progress
        )
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val progress: Int = seekBar.progress
        // store the value as json
        val json = GsonBuilder().create().toJson(progress)
        PrefsHolder.preferences.edit().putString("reverb_mix", json).apply()
    }
}
