/*
 * Bottom sheet for picking an audio effect and adjusting tone or rhythm, reporting each change to
 * the host through EffectListener. Arguments from newInstance choose the mode. In sing mode it
 * shows a close button, custom reverb sliders and a tone control from -12 to 12. Otherwise it
 * removes the reverb panel and shows a rhythm control from -1200 to 1200 with a descriptive label.
 * The selected effect id is kept in PrefsHolder as JSON, and reverb values are read from there.
 * The currentTone field is shared by the seek bar and the left and right buttons.
 */
package app.background

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cache.dao.remove
import app.cache.dao.hide
import app.cache.dao.show
import app.storage.prefs.PrefsHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder
import mtp.media.karaoke.R
import mtp.media.karaoke.addon.seekbar.StartPointSeekBar

class EffectFragment : BottomSheetDialogFragment() {

    /**
     * Chooses sing mode or rhythm mode; set only from arguments in onCreate.
     */
    private var isSing = false
    /**
     * When true, onViewCreated removes the tone layout, the rhythm label and both titles.
     */
    private var isVideo = false
    /**
     * Radio button id of a draft selection; 0 or less means the stored preference is used instead.
     */
    private var checkedEffectDraft = 0
    /**
     * Tone step in sing mode or rhythm offset otherwise, kept in step with the seek bar and sent
     * to the listener.
     */
    private var currentTone = 0

    /**
     * Set from the host in onAttach and cleared in onDetach, so every call goes through a safe
     * call.
     */
    var listener: EffectListener? = null

    interface EffectListener {
        fun onToneChanged(tone: Int)
        fun onReverbChanged(mix: Int, roomSize: Int)
        /**
         * Receives a radio button view id from rgEffect.
         */
        fun onEffectSelected(effectId: Int)
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogThemeSing
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host context does not implement
        // EffectListener.
        if (context is EffectListener) listener = context
        else throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Absent keys read back as false and 0, which match the newInstance defaults.
        arguments?.apply {
            isSing = getBoolean("is_sing")
            isVideo = getBoolean("is_video")
            checkedEffectDraft = getInt("effect_checked_draft")
            currentTone = getInt("current_tone")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_effect, container, false)
    }

    companion object {

        /**
         * Packs the options into arguments so they survive fragment recreation; onCreate reads
         * them back under the same keys.
         */
        fun newInstance(
            isSing: Boolean = false,
            checkedEffectDraft: Int = 0,
            currentTone: Int = 0,
            isVideo: Boolean = false
        ) = EffectFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_sing", isSing)
                putBoolean("is_video", isVideo)
                putInt("current_tone", currentTone)
                putInt("effect_checked_draft", checkedEffectDraft)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isSing) {
            requireView().findViewById<ImageButton>(R.id.btnEffectClose)!!.remove()
        } else {
            requireView().findViewById<ImageButton>(R.id.btnEffectClose)!!
                .setOnClickListener(EffectClickListener(0, this))
        }

        if (isVideo) {
            requireView().findViewById<ConstraintLayout>(R.id.toneLayout)!!.remove()
            requireView().findViewById<TextView>(R.id.lblRhythm)!!.remove()
            requireView().findViewById<TextView>(R.id.effectTitle)!!.remove()
            requireView().findViewById<TextView>(R.id.toneOrRhythmTitle)!!.remove()
        }

        // A draft selection wins over the saved effect
        var effectSelectedId = checkedEffectDraft
        // Example: with a draft of 0 and no stored "effect" key, getString gives null, Gson
        // returns null for null input, and rbStudio is checked.
        if (effectSelectedId <= 0) {
            effectSelectedId = GsonBuilder().create().fromJson(
                PrefsHolder.preferences.getString("effect", null),
                Int::class.javaObjectType
            ) ?: R.id.rbStudio
        }

        // The selection is restored before the change listener is attached, so restoring it
        // neither writes prefs nor notifies the host.
        requireView().findViewById<RadioGroup>(R.id.rgEffect)!!.check(effectSelectedId)

        requireView().findViewById<RadioGroup>(R.id.rgEffect)!!
            .setOnCheckedChangeListener { radioGroup, id: Int ->
                val radio = radioGroup.findViewById<RadioButton>(id)!!
                // Stores the checked id as a JSON number under "effect" and reports it.
                if (radio.isChecked) {
                    val json = GsonBuilder().create().toJson(radio.id)
                    PrefsHolder.preferences.edit().putString("effect", json).apply()
                    listener?.onEffectSelected(radio.id)
                }
            }

        // A click runs action 1 even when rbCustom is already checked, so the reverb panel can be
        // reopened. When rbCustom becomes newly checked, the group listener fires first, so
        // onEffectSelected is reached from both listeners.
        requireView().findViewById<RadioButton>(R.id.rbCustom)!!
            .setOnClickListener(EffectClickListener(1, this))

        if (isSing) {
            // Missing reverb prefs default to a mix of 38 and a room size of 70. The labels show
            // each bar's progress, which is the stored value clamped to that bar's range.
            var reverbMix: Int? = GsonBuilder().create().fromJson(
                PrefsHolder.preferences.getString("reverb_mix", null),
                Int::class.javaObjectType
            )
            if (reverbMix == null) {
                reverbMix = 38
            }
            var reverbRoomSize: Int? = GsonBuilder().create().fromJson(
                PrefsHolder.preferences.getString("reverb_room_size", null),
                Int::class.javaObjectType
            )
            if (reverbRoomSize == null) {
                reverbRoomSize = 70
            }
            requireView().findViewById<SeekBar>(R.id.seekBarReverb)!!.progress = reverbMix
            requireView().findViewById<SeekBar>(R.id.seekBarRoomSize)!!.progress = reverbRoomSize
            requireView().findViewById<TextView>(R.id.txtNumberReverb)!!.text =
                requireView().findViewById<SeekBar>(R.id.seekBarReverb)!!.progress.toString()
            requireView().findViewById<TextView>(R.id.txtNumberRoomSize)!!.text =
                requireView().findViewById<SeekBar>(R.id.seekBarRoomSize)!!.progress.toString()
            requireView().findViewById<SeekBar>(R.id.seekBarReverb)!!
                .setOnSeekBarChangeListener(ReverbSeekListener(this))
            requireView().findViewById<SeekBar>(R.id.seekBarRoomSize)!!
                .setOnSeekBarChangeListener(RoomSizeSeekListener(this))
            requireView().findViewById<ImageButton>(R.id.btnEffectCustomClose)!!
                .setOnClickListener(EffectClickListener(2, this))
        } else {
            // Without sing mode the custom panel is removed, which is why action 1 touches the
            // panel only under isSing.
            requireView().findViewById<RelativeLayout>(R.id.layoutEffectCustom)!!.remove()
        }

        if (isSing) {
            requireView().findViewById<TextView>(R.id.lblRhythm)!!.remove()
            requireView().findViewById<TextView>(R.id.toneOrRhythmTitle)!!.text = getString(R.string.text_tone)
            requireView().findViewById<TextView>(R.id.lblToneValue)!!.text = currentTone.toString()
            requireView().findViewById<StartPointSeekBar>(R.id.toneOrRhythmSeekBar)!!.apply {
                // These bounds match the limits the left and right buttons enforce in actions 3
                // and 4.
                minValue = -12.0
                maxValue = 12.0
            }
        } else {
            // Rhythm mode hides the number and relies on the text from updateRhythmLabel instead.
            requireView().findViewById<TextView>(R.id.lblToneValue)!!.hide()
            updateRhythmLabel()
            requireView().findViewById<TextView>(R.id.toneOrRhythmTitle)!!.text = getString(R.string.text_edit_rhythm)
            requireView().findViewById<StartPointSeekBar>(R.id.toneOrRhythmSeekBar)!!.apply {
                // These bounds match the clamp to -1200 and 1200 in actions 3 and 4.
                minValue = -1200.0
                maxValue = 1200.0
            }
        }

        // Restores the passed-in value after the bar's range is set for the mode.
        requireView().findViewById<StartPointSeekBar>(R.id.toneOrRhythmSeekBar)!!.progress =
            currentTone
        requireView().findViewById<StartPointSeekBar>(R.id.toneOrRhythmSeekBar)!!
            .setOnSeekBarChangeListener(object : StartPointSeekBar.OnSeekBarChangeListener {
                override fun onValueChanged(pSeekBar: StartPointSeekBar, posDouble: Double, fromUser: Boolean) {
                    // toInt truncates toward zero, for example -3.7 becomes -3.
                    currentTone = posDouble.toInt()
                    requireView().findViewById<TextView>(R.id.lblToneValue)!!.text =
                        currentTone.toString()
                    updateRhythmLabel()
                    // Only changes with fromUser set are reported; the buttons report their own
                    // changes directly.
                    if (fromUser) {
                        listener?.onToneChanged(currentTone)
                    }
                }
            })
        requireView().findViewById<TextView>(R.id.btnLeft)!!
            .setOnClickListener(EffectClickListener(3, this))
        requireView().findViewById<TextView>(R.id.btnRight)!!
            .setOnClickListener(EffectClickListener(4, this))
    }

    /**
     * Picks one of three messages by the sign of currentTone. Example: 60 fills the go-ahead
     * message with "60", -30 fills the after message with "-30", and 0 shows the default text.
     */
    private fun updateRhythmLabel() {
        if (currentTone > 0) {
            requireView().findViewById<TextView>(R.id.lblRhythm)!!.text = String.format(
                getString(R.string.message_rhythm_tuned_go_ahead),
                currentTone.toString()
            )
        } else if (currentTone < 0) {
            requireView().findViewById<TextView>(R.id.lblRhythm)!!.text = String.format(
                getString(R.string.message_rhythm_tuned_after),
                currentTone.toString()
            )
        } else {
            requireView().findViewById<TextView>(R.id.lblRhythm)!!.text =
                getString(R.string.message_rhythm_default)
        }
    }

    /**
     * One class serves five controls, selected by action: 0 closes the sheet, 1 handles the custom
     * effect, 2 hides the reverb panel, 3 steps down and 4 steps up.
     */
    private class EffectClickListener(
        private val action: Int,
        private val fragment: EffectFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (action) {
                0 -> {
                    fragment.dismiss()
                }
                1 -> {
                    // Reports the current selection first. Then, only when rbCustom is checked in
                    // sing mode, it shows the reverb panel on black and sends the current slider
                    // values.
                    fragment.listener?.onEffectSelected(
                        fragment.requireView().findViewById<RadioGroup>(R.id.rgEffect)!!
                            .checkedRadioButtonId
                    )

                    if (fragment.requireView().findViewById<RadioGroup>(R.id.rgEffect)!!.checkedRadioButtonId == R.id.rbCustom) {
                        if (fragment.isSing) {
                            fragment.requireView().findViewById<RelativeLayout>(R.id.layoutEffectCustom)!!
                                .setBackgroundColor(Color.BLACK)
                            fragment.requireView().findViewById<RelativeLayout>(R.id.layoutEffectCustom)!!.show()
                            fragment.listener?.onReverbChanged(
                                fragment.requireView().findViewById<SeekBar>(R.id.seekBarReverb)!!.progress,
                                fragment.requireView().findViewById<SeekBar>(R.id.seekBarRoomSize)!!.progress
                            )
                        }
                    }
                }
                2 -> {
                    fragment.requireView().findViewById<RelativeLayout>(R.id.layoutEffectCustom)!!
                        .hide()
                }
                3 -> {
                    val pitchSeekBarView =
                        fragment.requireView().findViewById<StartPointSeekBar>(R.id.toneOrRhythmSeekBar)!!
                    if (fragment.isSing) {
                        // Sing mode steps by 1 and stops at -12; the label is updated by hand
                        // here.
                        if (fragment.currentTone > -12) {
                            fragment.currentTone = fragment.currentTone - 1

                            pitchSeekBarView.progress = fragment.currentTone
                            fragment.requireView().findViewById<TextView>(R.id.lblToneValue)!!.text =
                                fragment.currentTone.toString()
                        }
                    } else {
                        if (fragment.currentTone > -1200) {
                            // Small offsets snap back to zero, otherwise step by 30
                            fragment.currentTone = if (fragment.currentTone > -30 && fragment.currentTone < 30 && fragment.currentTone != 0) {
                                0
                            } else {
                                maxOf(fragment.currentTone - 30, -1200)
                            }

                            pitchSeekBarView.progress = fragment.currentTone
                            fragment.updateRhythmLabel()
                        }

                    }
                    // Called after every press, including at a limit, when the value is unchanged.
                    fragment.listener?.onToneChanged(fragment.currentTone)
                }
                4 -> {
                    val pitchSeekBarView =
                        fragment.requireView().findViewById<StartPointSeekBar>(R.id.toneOrRhythmSeekBar)!!
                    if (fragment.isSing) {
                        // Sing mode steps by 1 and stops at 12.
                        if (fragment.currentTone < 12) {
                            fragment.currentTone = fragment.currentTone + 1

                            pitchSeekBarView.progress = fragment.currentTone
                            fragment.requireView().findViewById<TextView>(R.id.lblToneValue)!!.text =
                                fragment.currentTone.toString()
                        }
                    } else {
                        if (fragment.currentTone < 1200) {
                            // Small offsets snap back to zero, otherwise step by 30
                            fragment.currentTone = if (fragment.currentTone > -30 && fragment.currentTone < 30 && fragment.currentTone != 0) {
                                0
                            } else {
                                minOf(fragment.currentTone + 30, 1200)
                            }

                            pitchSeekBarView.progress = fragment.currentTone
                            fragment.updateRhythmLabel()
                        }

                    }
                    // Sent on every press, just like action 3.
                    fragment.listener?.onToneChanged(fragment.currentTone)
                }
            }
        }
    }

}
