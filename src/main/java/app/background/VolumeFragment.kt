package app.background

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import app.cache.dao.remove
import app.storage.prefs.PrefsHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder
import mtp.media.karaoke.R

/**
 * bottom sheet dialog fragment to change music and voice volume
 */
class VolumeFragment : BottomSheetDialogFragment() {

    override fun getTheme() = R.style.AppBottomSheetDialogThemeSing
    private var listener: VolumeListener? = null
    /**
     * Stays false when no arguments are given.
     */
    private var isSing = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement VolumeListener, otherwise attaching fails with this
        // exception.
        if (context is VolumeListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // load boolean value by key (is_sing) if true then display dialog from singing mode
            isSing = it.getBoolean("is_sing")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_volume, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // In sing mode the close button dismisses the sheet. Otherwise the title and close button
        // are hidden.
        if (isSing) {
            // close the dialog with the close button while singing
            requireView().findViewById<ImageButton>(R.id.btnVolumeClose)!!.setOnClickListener { dismiss() }
        } else {
            // hide volume title when not opened from singing
            requireView().findViewById<TextView>(R.id.volumeTitle)!!.remove()
            // hide close button when not opened from singing
            requireView().findViewById<ImageButton>(R.id.btnVolumeClose)!!.remove()
        }
        val txtMusic = requireView().findViewById<TextView>(R.id.txtNumberMusic)!!
        val seekBarMusic = requireView().findViewById<SeekBar>(R.id.seekBarMusic)!!
        txtMusic.text = "${seekBarMusic.progress}"
        val txtVoice = requireView().findViewById<TextView>(R.id.txtNumberVoice)!!
        val seekBarVoice = requireView().findViewById<SeekBar>(R.id.seekBarVoice)!!
        txtVoice.text = "${seekBarVoice.progress}"
        // load saved previously music volume by key (music_vol)
        val musicVol =
            GsonBuilder().create().fromJson(
                PrefsHolder.preferences.getString("music_vol", null),
                Int::class.javaObjectType
            ) ?: 70
        // update views by saved data text and seekbar
        txtMusic.text = "$musicVol"
        // SeekBar clamps progress to its range, so a stored value above max shows as max.
        seekBarMusic.progress = musicVol
        // Set after the saved progress is restored. Only user drags are reported, because
        // onProgressChanged checks fromUser.
        seekBarMusic.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // notify listener when music or voice are updated by new values
                    listener?.onVolumeChanged(
                        progress,
                        requireView().findViewById<SeekBar>(R.id.seekBarVoice)!!.progress
                    )
                    // update music number textView
                    requireView().findViewById<TextView>(R.id.txtNumberMusic)!!.text = "$progress"
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // save current music volume progress to re-use it in future time
                val progress: Int = requireView().findViewById<SeekBar>(R.id.seekBarMusic)!!.progress
                val json = GsonBuilder().create().toJson(progress)
                PrefsHolder.preferences.edit().putString("music_vol", json).apply()
            }
        })
        // load saved voice volume from prefs
        val voiceVol =
            GsonBuilder().create().fromJson(
                PrefsHolder.preferences.getString("voice_vol", null),
                Int::class.javaObjectType
            ) ?: 90
        // set voice number text view and seekbar values
        txtVoice.text = "$voiceVol"
        seekBarVoice.progress = voiceVol
        // Reports only user changes, sending the current music value with the new voice value.
        seekBarVoice.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    listener?.onVolumeChanged(
                        requireView().findViewById<SeekBar>(R.id.seekBarMusic)!!.progress,
                        progress
                    )
                    requireView().findViewById<TextView>(R.id.txtNumberVoice)!!.text = "$progress"
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // save voice volume seekbar progress
                val progress: Int = requireView().findViewById<SeekBar>(R.id.seekBarVoice)!!.progress
                val json = GsonBuilder().create().toJson(progress)
                // apply() writes in the background; the next open reads this value back.
                PrefsHolder.preferences.edit().putString("voice_vol", json).apply()
            }
        })
        // notify listener
        listener?.onVolumeChanged(
            seekBarMusic!!.progress,
            seekBarVoice!!.progress
        )
    }

    /**
     * listener for music and voice seek bars values
     */
    interface VolumeListener {
        /**
         * when first opened the values of music volume and voice volume are displayed
         * then when changed these values are returned to notify the listener with new values
         * @param musicVolume music new value returned to notify [VolumeListener]
         * @param voiceVolume voice new value returned to notify [VolumeListener]
         */
        fun onVolumeChanged(musicVolume: Int, voiceVolume: Int)
    }

    companion object {
    }
}
