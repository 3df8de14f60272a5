/*
 * Mirrors the room size seek bar into its label, reports both reverb bar values to the fragment's
 * listener on every change, and saves only the final value once tracking stops.
 */
package app.background

import android.widget.SeekBar
import android.widget.TextView
import app.storage.prefs.PrefsHolder
import com.google.gson.GsonBuilder
import mtp.media.karaoke.R

internal class RoomSizeSeekListener(val fragment: EffectFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        fragment.requireView().findViewById<TextView>(R.id.txtNumberRoomSize)!!.text = "$progress"
        fragment.listener?.onReverbChanged(
            fragment.requireView().findViewById<SeekBar>(R.id.seekBarReverb)!!.progress,
            fragment.requireView().findViewById<SeekBar>(R.id.seekBarRoomSize)!!.progress
        )
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val progress: Int = seekBar.progress
        // store the value as json
        val json = GsonBuilder().create().toJson(progress)
        // Stored as a JSON-encoded integer string under its own key, separate from the reverb mix
        // value.
        PrefsHolder.preferences.edit().putString("reverb_room_size", json).apply()
    }
}
