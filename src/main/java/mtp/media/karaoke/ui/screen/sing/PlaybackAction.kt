/*
 * Acts as a callable action for the sing screen, choosing what invoke() does by the kind given at
 * construction. The actions cover back handling, merging seek audio, one-step seeks in either
 * direction, starting playback and stopping. Each branch casts target to SingActivity and works
 * through its player fields, its state flags and views looked up by id. Any other kind throws
 * NullPointerException.
 */
package mtp.media.karaoke.ui.screen.sing

import app.sing.async.PlayerCompletionListener
import app.sing.async.PlayerErrorListener
import app.sing.async.PlayerPreparedListener
import app.sing.async.PlaybackPositionLogger
import app.cache.dao.hide
import app.cache.dao.show
import app.media.playback.NowPlayingMetadata

import android.view.Surface
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import mtp.media.karaoke.addon.seekbar.CustomSeekBar
import mtp.media.karaoke.R

import camerax.core.EnumValueHelpers

import java.io.IOException

internal class PlaybackAction(
    private val kind: Int,
    private val target: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // While the screen is recording or seeking, back shows the pause dialog instead of
            // leaving.
            0 -> (target as SingActivity).let { activity ->
                if (activity.isRecording || activity.isSeeking) {
                    activity.showPauseDialog()
                } else {
                    activity.onBackPressed()
                }
            }

            1 -> (target as SingActivity).mergeSeekAudio()

            2 -> (target as SingActivity).let { activity ->
                val seekBar = activity.findViewById<CustomSeekBar>(R.id.songSeekBar)!!
                // The player and both time labels read the progress back from the bar after this
                // change. For example, progress 41 becomes 42, the player seeks to 42f, and both
                // labels show formatDuration(42f).
                seekBar.progress += 1
                activity.effectPlayer?.seekTo(activity.findViewById<CustomSeekBar>(R.id.songSeekBar)!!.progress.toFloat())
                activity.findViewById<TextView>(R.id.currTime)!!.text =
                    NowPlayingMetadata.formatDuration(activity.findViewById<CustomSeekBar>(R.id.songSeekBar)!!.progress.toFloat())
                activity.findViewById<TextView>(R.id.timerTextView)!!.text =
                    NowPlayingMetadata.formatDuration(activity.findViewById<CustomSeekBar>(R.id.songSeekBar)!!.progress.toFloat())
            }

            3 -> (target as SingActivity).let { activity ->
                val seekBar = activity.findViewById<CustomSeekBar>(R.id.songSeekBar)!!
                // This mirrors kind 2 one step back: progress 42 becomes 41, and the player and
                // both labels take the re-read value.
                seekBar.progress -= 1
                activity.effectPlayer?.seekTo(activity.findViewById<CustomSeekBar>(R.id.songSeekBar)!!.progress.toFloat())
                activity.findViewById<TextView>(R.id.currTime)!!.text =
                    NowPlayingMetadata.formatDuration(activity.findViewById<CustomSeekBar>(R.id.songSeekBar)!!.progress.toFloat())
                activity.findViewById<TextView>(R.id.timerTextView)!!.text =
                    NowPlayingMetadata.formatDuration(activity.findViewById<CustomSeekBar>(R.id.songSeekBar)!!.progress.toFloat())
            }

            // Starts playback, also the duet video when the camera is shown,
            // and switches the recording button to its stop state.
            4 -> (target as SingActivity).let { activity ->
                if (activity.isPlayerReady && !activity.isPlaying && activity.isPreloaded) {
                    // The second player is loaded only when singType is 2 and the camera is ready.
                    if (activity.singType == 2 && activity.cameraReady) {
                        // The listeners are registered before setDataSource and prepare, so they
                        // are already in place when prepare() runs.
                        activity.cainPlayer?.setOnPreparedListener(PlayerPreparedListener)
                        activity.cainPlayer?.setOnCompletionListener(PlayerCompletionListener)
                        activity.cainPlayer?.setOnErrorListener(PlayerErrorListener)
                        activity.cainPlayer?.setOnCurrentPositionListener(PlaybackPositionLogger)
                        try {
                            val videoDuetPath =
                                activity.audioPath + "/" + activity.fileName + EnumValueHelpers.toExtension(6)
                            activity.cainPlayer?.setDataSource(videoDuetPath)
                            // The Surface is built from surfaceTexture only the first time and is
                            // reused on later starts.
                            activity.surface = activity.surface ?: Surface(activity.surfaceTexture)
                            activity.cainPlayer?.setSurface(activity.surface)
                            activity.cainPlayer?.setVolume(
                                activity.tipAlpha,
                                activity.tipAlpha
                            )
                            activity.cainPlayer?.setOption(
                                4,
                                "vcodec",
                                "h264_mediacodec"
                            )
                            // An IOException from setDataSource or prepare is only printed, and
                            // the code below still starts the main player.
                            activity.cainPlayer?.prepare()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // These steps run every time the guard passes, whether or not the second
                    // player was prepared.
                    activity.effectPlayer?.play()
                    activity.findViewById<LinearLayout>(R.id.loadingForFirst)!!.show()
                    activity.findViewById<ImageView>(R.id.btnShowCamera)!!.hide()
                    activity.findViewById<ImageView>(R.id.icCameraSwitch)!!.hide()
                    activity.findViewById<TextView>(R.id.txtProgress)!!.visibility = View.INVISIBLE
                    activity.findViewById<ImageButton>(R.id.btnRecording)!!.setImageResource(
                        R.drawable.ic_stop
                    )
                }
            }

            // Seeking takes priority over playing. If neither is true, this action does nothing.
            5 -> (target as SingActivity).let { activity ->
                if (activity.isSeeking) {
                    activity.mergeSeekAudio()
                } else if (activity.isPlaying) {
                    activity.showPauseDialog()
                }
            }

            else -> throw NullPointerException()
        }
    }
}
