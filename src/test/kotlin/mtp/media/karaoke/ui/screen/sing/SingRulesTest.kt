/*
 * Checks the sing screen's recording rules: pausing, cancelling, the interstitial-ad limit,
 * seeking while recording and the effect and volume sheets. Most tests start with startSinging,
 * which gives song 1 and mediaMs the same length and waits until recording runs. Results are read
 * from the screen's fields, the shared preferences, the WAV file on disk and the drafts table.
 */
package mtp.media.karaoke.ui.screen.sing

import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.storage.prefs.PrefsHolder
import kotlinx.coroutines.runBlocking
import mtp.media.karaoke.R
import mtp.media.karaoke.data.local.db.AppDatabase
import mtp.media.karaoke.ui.screen.process.ProcessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SingRulesTest : SingScreens() {

    /**
     * Sets mediaMs to seconds × 1000 (6000 by default) and song 1's duration to the same seconds,
     * then opens solo singing. It waits until preload and player are both ready and taps record,
     * so the screen it returns is already recording.
     */
    private fun startSinging(seconds: Int = 6): SingActivity {
        useDevices()
        signIn(1)
        mediaMs = seconds * 1000
        val song = server.state().songs[1]!!
        song.duration = seconds
        val sing = openSingSolo(launchMain(), song.name)
        waitFor { sing.isPreloaded && sing.isPlayerReady }
        click(sing.findViewById(R.id.btnRecording)!!)
        waitFor { sing.isRecording }
        return sing
    }

    /**
     * The cast fails when the newest dialog is not an AlertDialog.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun message(dialog: Dialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun drafts() = runBlocking { get<AppDatabase>().recordingDao().getAll() }

    /** A finger put down on [bar] at [value] and lifted there. */
    private fun drag(bar: SeekBar, value: Int) {
        // x maps value onto the track between the paddings. With width 300, paddings of 10 and max
        // 10, value 2 gives 10 + 280 × 2 / 10 = 66. A down and an up at that point make a tap
        // there, and idle lets the resulting callbacks run.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * value.toFloat() / bar.max
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.height / 2f, 0))
        idle()
    }

    /**
     * Runs the main looper forward by 200 ms of simulated time.
     */
    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))

    /**
     * Gives the length in seconds of a 16-bit mono 44.1 kHz WAV after its 44-byte header, which is
     * 88,200 bytes a second. For example, 176,444 bytes give (176,444 − 44) / 88,200 = 2 s.
     */
    private fun wavSeconds(file: File) = (file.length() - 44) / (44100 * 2f)

    @Test
    fun pausingAsksToLeaveOrToSingOnAfterACountdown() {
        val sing = startSinging()
        click(sing.findViewById(R.id.btnRecording)!!)
        assertFalse(sing.isRecording)
        assertEquals(sing.getString(R.string.message_exit_recording), message(latestAlert()))

        // The negative button sings on, and recording resumes only after the countdown, hence the
        // wait.
        click(latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE))
        waitFor { sing.isRecording }

        click(sing.findViewById(R.id.btnRecording)!!)
        // The positive button leaves: the screen finishes, the recorded audio is deleted and no
        // draft is stored.
        click(latestAlert().getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(sing.isFinishing)
        assertFalse(File(sing.audioPath).exists())
        assertTrue(drafts().isEmpty())
    }

    @Test
    fun cancellingAsksFirstThenLeavesWithTheInterstitialAd() {
        val sing = startSinging()
        click(sing.findViewById(R.id.btnCancel)!!)
        assertFalse(sing.isPlaying)
        assertEquals(sing.getString(R.string.message_exit_recording), message(latestAlert()))
        click(latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE))
        assertTrue(sing.isPlaying && sing.isRecording)

        val before = System.currentTimeMillis()
        click(sing.findViewById(R.id.btnCancel)!!)
        click(latestAlert().getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(sing.isFinishing)
        assertFalse(File(sing.audioPath).exists())
        // Leaving stores the ad time in ad_inter_time_limit, no earlier than the moment taken just
        // before.
        assertTrue(PrefsHolder.preferences.getString("ad_inter_time_limit", null)!!.toLong() >= before)
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(texts(ad.window!!.decorView).contains("Ad"))
        // The ad that was shown is used up, so the field is cleared.
        assertNull(sing.interstitialAd)
        assertTrue(drafts().isEmpty())
    }

    @Test
    fun noInterstitialAdWithinFourMinutesOfTheLastOne() {
        // whole minutes are compared: two minutes ago stays under four even when the run crosses a minute
        val last = (System.currentTimeMillis() - 2 * 60_000).toString()
        val sing = startSinging()
        PrefsHolder.preferences.edit().putString("ad_inter_time_limit", last).commit()
        click(sing.findViewById(R.id.btnCancel)!!)
        val ask = latestAlert()
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(sing.isFinishing)
        // The stored time is unchanged and the newest dialog is still the confirmation, so no ad
        // was shown.
        assertEquals(last, PrefsHolder.preferences.getString("ad_inter_time_limit", null))
        assertTrue(ShadowDialog.getLatestDialog() === ask)
    }

    @Test
    fun seekingBackThenForwardKeepsTheVoiceInStepWithTheSong() {
        val sing = startSinging(8)
        val bar = sing.findViewById<SeekBar>(R.id.songSeekBar)!!
        // The bar's progress counts seconds of the song.
        waitFor { bar.progress >= 3 }

        // back to second 2: the voice is cut there (rename) and the song sings on from it
        drag(bar, 2)
        assertTrue(sing.isSeeking)
        assertTrue(sing.findViewById<TextView>(R.id.btnSingContinue)!!.isShown)
        click(sing.findViewById(R.id.btnSingContinue)!!)
        waitFor { !sing.isSeeking && sing.isRecording }
        assertEquals(2, sing.voiceSeekEnd)
        assertEquals(2f, wavSeconds(File(sing.audioPath, sing.fileName + ".wav")), 0.1f)

        // a second on from where it stands, then forward: voice and new part joined, padded to the seek
        waitFor { bar.progress >= 3 }
        drag(bar, 4)
        // preSeek reads 3, the second at which the seek began, not the 4 the bar was dragged to.
        val pausedAt = sing.preSeek
        click(sing.findViewById(R.id.btnNextSecond)!!)
        // The next-second button moves the seek on from 4 to 5.
        assertEquals(5, bar.progress)
        click(sing.findViewById(R.id.btnSingContinue)!!)
        waitFor { !sing.isSeeking && sing.isRecording }
        assertEquals(5, sing.voiceSeekEnd)
        assertEquals(3, pausedAt)
        // 2 s kept, the part sung since (about a second), silence up to second 5
        assertEquals(5f, wavSeconds(File(sing.audioPath, sing.fileName + ".wav")), 0.5f)

        // Once the 8 s song ends, the process screen starts and one draft is kept.
        waitFor(30) { shadowOf(sing).peekNextStartedActivity() != null }
        assertEquals(ProcessActivity::class.java.name, shadowOf(sing).nextStartedActivity.component!!.className)
        assertEquals(1, drafts().size)
    }

    @Test
    fun theEffectAndVolumeSheetsKeepTheirSettingsForTheMix() {
        useDevices()
        signIn(1)
        val song = server.state().songs[1]!!
        song.duration = 3
        mediaMs = 3000
        val sing = openSingSolo(launchMain(), song.name)
        waitFor { sing.isPreloaded && sing.isPlayerReady }

        // clickMenuItem opens the effect sheet from the menu, and the sheet is found by its
        // fragment tag.
        shadowOf(sing).clickMenuItem(R.id.action_effect)
        idle()
        val effect = (sing.supportFragmentManager.findFragmentByTag("EffectForm") as DialogFragment).requireView()
        click(effect.findViewById(R.id.rbCustom)!!)
        assertTrue(effect.findViewById<android.view.View>(R.id.layoutEffectCustom)!!.isShown)
        drag(effect.findViewById(R.id.seekBarReverb)!!, 60)
        drag(effect.findViewById(R.id.seekBarRoomSize)!!, 20)
        click(effect.findViewById(R.id.btnRight)!!)
        click(effect.findViewById(R.id.btnRight)!!)
        assertEquals("2", effect.findViewById<TextView>(R.id.lblToneValue)!!.text.toString())
        assertEquals(2, sing.tone)
        (sing.supportFragmentManager.findFragmentByTag("EffectForm") as DialogFragment).dismiss()

        shadowOf(sing).clickMenuItem(R.id.action_volume)
        idle()
        val volume = (sing.supportFragmentManager.findFragmentByTag("VolumeForm") as DialogFragment).requireView()
        drag(volume.findViewById(R.id.seekBarMusic)!!, 40)
        drag(volume.findViewById(R.id.seekBarVoice)!!, 100)
        assertEquals("40", volume.findViewById<TextView>(R.id.txtNumberMusic)!!.text.toString())

        val prefs = PrefsHolder.preferences
        // Each setting is saved as a string in the shared preferences, and the effect is saved as
        // the custom radio button's resource id.
        assertEquals(R.id.rbCustom.toString(), prefs.getString("effect", null))
        assertEquals("60", prefs.getString("reverb_mix", null))
        assertEquals("20", prefs.getString("reverb_room_size", null))
        assertEquals("40", prefs.getString("music_vol", null))
        assertEquals("100", prefs.getString("voice_vol", null))
        (sing.supportFragmentManager.findFragmentByTag("VolumeForm") as DialogFragment).dismiss()

        // Record is tapped and the 3 s song runs to its end, which starts the process screen.
        click(sing.findViewById(R.id.btnRecording)!!)
        waitFor { shadowOf(sing).peekNextStartedActivity() != null }
        val process = Robolectric.buildActivity(ProcessActivity::class.java, shadowOf(sing).nextStartedActivity)
            .setup().visible().get()
        waitFor { process.viewModel.songLiveData.value != null }
        // The process screen reads the same settings back: the custom effect as type 2, the
        // reverb, room size and volumes as numbers. The draft keeps tone 2.
        assertEquals(2, process.effectType)
        assertEquals(60, process.reverbMix)
        assertEquals(20, process.reverbRoomSize)
        assertEquals(40, process.musicVolume)
        assertEquals(100, process.voiceVolume)
        assertEquals(60, process.findViewById<SeekBar>(R.id.seekBarReverb2)!!.progress)
        assertEquals(2, drafts().single().tone)
    }
}
