package mtp.media.karaoke.ui.screen.sing

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cache.dao.alertDialog
import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import testing.ServerTest
import java.time.Duration
import kotlin.math.PI
import kotlin.math.sin

/**
 * Drives the sing, mix, post and draft screens from the app's start. The devices are fed here: the
 * microphone gives a 440 Hz tone (the singer's voice), media players know every file as [mediaMs] long.
 */
abstract class SingScreens : ServerTest() {
    var mediaMs = 6500

    /** The app keeps its last dialog in a global: one of an earlier test's screens must not be closed here. */
    @org.junit.Before
    fun forgetDialogs() {
        alertDialog = null
    }

    fun useDevices() {
        // frames wait for the clock: the screens' endless animations would otherwise move it on
        ShadowChoreographer.setPaused(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(mediaMs, 0) }
        var sample = 0L
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                    for (i in 0 until size / 2) {
                        val v = (8000 * sin(2 * PI * 440 * sample++ / 44100)).toInt()
                        data[offset + 2 * i] = v.toByte()
                        data[offset + 2 * i + 1] = (v shr 8).toByte()
                    }
                    return size / 2 * 2
                }
            }
        }
    }

    /** Splash hands over to MainActivity; waits for the catalogue. */
    fun launchMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().visible().get()
        val songs = server.state().songs.values.map { it.name }
        waitFor { texts(main.window.decorView).any { it in songs } }
        return main
    }

    /** From the catalogue: the song's sing button, then "solo" in the sheet. */
    fun openSingSolo(main: MainActivity, songName: String): SingActivity {
        val row = views(main.window.decorView).first { it is TextView && it.text == songName && it.isShown }
        var item: View = row
        while (item.parent !is androidx.recyclerview.widget.RecyclerView) item = item.parent as View
        click(item.findViewById(R.id.btnSing)!!)
        click(ShadowDialog.getLatestDialog().findViewById(R.id.optionSolo)!!)
        return Robolectric.buildActivity(SingActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().visible().get()
    }

    /** A tap a second after the last one (the app's buttons ignore a second tap within a second). */
    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        check(view.performClick()) { "not clickable: $view" }
        // a few frames: a press holds the queue for the next frame (dialog buttons answer after it)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Sings song [songId] (made [seconds] long) solo from the app's start; the mixer's intent. */
    fun singSolo(songId: Int = 1, seconds: Int = 3): Pair<SingActivity, android.content.Intent> {
        val song = server.state().songs[songId]!!
        song.duration = seconds
        val sing = openSingSolo(launchMain(), song.name)
        waitFor { sing.isPreloaded && sing.isPlayerReady }
        click(sing.findViewById(R.id.btnRecording)!!)
        waitFor { shadowOf(sing).peekNextStartedActivity() != null }
        return sing to shadowOf(sing).nextStartedActivity
    }

    /** Sings, mixes (saving the mix) and opens the post screen with the result. */
    fun openPost(): mtp.media.karaoke.ui.screen.process.PostActivity {
        val (_, intent) = singSolo()
        val process = Robolectric.buildActivity(mtp.media.karaoke.ui.screen.process.ProcessActivity::class.java, intent)
            .setup().visible().get()
        waitFor { process.viewModel.recordingEntityLiveData.value != null }
        return postFrom(process)
    }

    /** Saves the mix on the process screen, saying yes, until it opens the post screen. */
    fun saveMix(process: mtp.media.karaoke.ui.screen.process.ProcessActivity) {
        click(process.findViewById(R.id.btnContinue)!!)
        click((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        waitFor(60) { shadowOf(process).peekNextStartedActivity() != null }
    }

    /** Saves the mix and opens the post screen with the saved recording. */
    fun postFrom(process: mtp.media.karaoke.ui.screen.process.ProcessActivity): mtp.media.karaoke.ui.screen.process.PostActivity {
        saveMix(process)
        val post = next(process, mtp.media.karaoke.ui.screen.process.PostActivity::class.java)
        waitFor { post.viewModel.recordingEntityLiveData.value != null }
        return post
    }

    fun texts(view: View): List<String> =
        views(view).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.filter { it.isNotBlank() }

    fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    /** Lets the main looper's clock follow real time (players, timers) while work runs elsewhere. */
    fun waitFor(seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        check(intent?.component?.className == type.name) { "opened ${intent?.component}" }
        return Robolectric.buildActivity(type, intent).setup().visible().get()
    }
}
