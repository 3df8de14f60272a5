/*
 * Handles the save-mix button, which needs a stored user and otherwise opens the login form. When
 * a recording and its mixed file exist, it stops playback, saves the recording entity and asks
 * whether to continue. On yes it logs an analytics event and shows the saving layout. It then
 * either shifts the voice by the rhythm offset with FFmpeg and passes the result to
 * RhythmResultCallback, or runs MixerAction in the background.
 */
package app.background

import com.arthenica.mobileffmpeg.FFmpeg
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.LinearLayout
import app.storage.prefs.PrefsHolder
import app.cache.dao.show
import app.cache.dao.showDialog
import com.google.gson.Gson
import camerax.core.EnumValueHelpers
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.process.ProcessActivity
import java.io.File
import org.jetbrains.anko.doAsync

class SaveMixClickListener(val activity: ProcessActivity) : View.OnClickListener {
  override fun onClick(view: View?) {
    val userJson = PrefsHolder.preferences.getString("current_user", null)
    // Gson returns null for a null string, so a missing current_user leads to the login form.
    val user: User? = Gson().fromJson(userJson, User::class.java)
    if (user != null) {
      val fileMixed = File(activity.voiceDir, activity.fileName + EnumValueHelpers.toExtension(5))

      // Nothing happens unless a recording exists and the mixed file is already in voiceDir.
      if (activity.hasRecording && fileMixed.exists()) {

        if (activity.isPlaying) {
          activity.isPlaying = false
          activity.onAudioPause()
          activity.pauseMainPlayer()
          activity.pauseDuetPlayer()
          activity.findViewById<ImageButton>(R.id.btnPlay)!!.setImageResource(R.drawable.ic_play_white_30dp)
        }

        activity.saveRecordingEntity()

        activity.showDialog(
          activity.getString(R.string.message_continue_post),
          textPositive = activity.getString(R.string.text_yes),
          positiveListener = {
            val fileMixed = File(activity.voiceDir, activity.fileName + EnumValueHelpers.toExtension(5))
            if (activity.hasRecording && fileMixed.exists()) {
              // Reached only if the recording and mixed file still exist when the user answers;
              // when no song is loaded, the name is logged as the text null.
              Bundle().apply {
                putString("song_name", activity.viewModel.songLiveData.value?.name.toString())
                activity.firebaseAnalytics.logEvent("mixed_audio", this)
              }

              activity.progressTimer?.cancel()
              AnimationUtils.loadAnimation(activity.applicationContext, R.anim.fade_in).also {
                activity.findViewById<LinearLayout>(R.id.layoutSaveMixing)!!.startAnimation(it)
              }.also {
                activity.findViewById<LinearLayout>(R.id.layoutSaveMixing)!!.show()
              }

              // Shift the voice track by the rhythm offset
              if (activity.rhythm != 0) {
                val fileSync = File(activity.voiceDir, activity.fileName + "-new" + EnumValueHelpers.toExtension(5))
                // Any earlier shifted file is removed first so FFmpeg writes to a fresh path.
                if (fileSync.exists()) fileSync.deleteRecursively()

                // A negative offset delays the voice: adelay takes one positive delay in
                // milliseconds per channel, here given for left and right.
                var cmd = "-i ${activity.fileVoice.path} -af adelay=${-activity.rhythm}|${-activity.rhythm} ${fileSync.path}"
                // A positive offset trims the voice instead: rhythm 120 gives -ss 120ms, which
                // drops the first 120 ms and copies the streams without re-encoding.
                if (activity.rhythm > 0) {
                  cmd = "-ss ${activity.rhythm}ms -i ${activity.fileVoice.path} -c copy ${fileSync.path}"
                }
                val callback = RhythmResultCallback(activity, fileSync, fileMixed)
                FFmpeg.executeAsync(cmd, callback)
              } else {
                // With no offset no shifted file is made, and MixerAction runs through doAsync off
                // the main thread.
                activity.doAsync(task = MixerAction(activity, fileMixed))
              }
            }
          },
          textNegative = activity.getString(R.string.text_no),
          dismissOnClick = false
        )
      }
    } else {
      activity.showLoginForm()
    }
  }
}
