/*
 * After a successful FFmpeg run, deletes the given file and, when a song is loaded, builds a
 * RecordingEntity from the sing activity's state and saves it locally. The insert runs in the view
 * model's scope. An observer on durationLiveData then gets the result, together with the position,
 * format and ratio values held in Ref boxes. A nonzero return code or a null song does nothing.
 */
package app.sing.async

import com.arthenica.mobileffmpeg.ExecuteCallback
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import java.io.File
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import mtp.media.karaoke.R
import mtp.media.karaoke.addon.seekbar.CustomSeekBar
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.sing.SingActivity
import app.storage.prefs.PrefsHolder
import app.cache.entity.RecordingEntity
import app.cache.dao.toTimeString
import com.google.gson.GsonBuilder

class SaveRecordingCallback(
    private val activity: SingActivity,
    private val file: File
) : ExecuteCallback {
    override fun apply(executionId: Long, returnCode: Int) {
        if (returnCode == 0) {
            file.delete()
            val song = activity.viewModel.songLiveData.value
            if (song != null) {
                // Duet segments are stored as a JSON string, and an empty list stores null.
                val duetSongInfo = if (activity.duetSegments.size > 0) GsonBuilder().create().toJson(activity.duetSegments)
                    .toString() else null
                val position = Ref.IntRef()
                position.element = activity.findViewById<CustomSeekBar>(R.id.songSeekBar)!!.progress

                // A seek bar at 0 or below falls back to the whole song, so a songDuration of
                // 180000 stores a duration of 180000.
                if (activity.findViewById<CustomSeekBar>(R.id.songSeekBar)!!.progress <= 0)
                    position.element = activity.songDuration.toInt()

                val isVideo = Ref.IntRef()
                isVideo.element = 0

                // format is 1 only when isVideoRecording is true; false or null gives 0.
                if (activity.isVideoRecording == true) {
                    isVideo.element = 1
                }

                val originalAudio = Ref.IntRef()
                originalAudio.element = 1
                // videoRatio is 2 only for a video recording with videoType 2, otherwise 1.
                if (activity.isVideoRecording == true && activity.videoType == 2) {
                    originalAudio.element = 2
                }

                // userId falls back to 0 when no current user is stored or its JSON parses to
                // null.
                val recordingEntity = RecordingEntity(
                    name = song.name.toString(),
                    userId = Gson().fromJson(
                        PrefsHolder.preferences.getString("current_user", null),
                        User::class.java
                    )?.id
                        ?: 0,
                    songId = song.id,
                    duetId = activity.singerId,
                    thumbnail = song.thumbnail.toString(),
                    type = activity.singType,
                    tone = activity.tone,
                    filename = activity.fileName,
                    folderName = activity.videoFileName,
                    duration = position.element,
                    segments = duetSongInfo,
                    format = isVideo.element,
                    videoRatio = originalAudio.element,
                    createdAt = Date().toTimeString("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).toString(),
                    updatedAt = Date().toTimeString("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).toString()
                )

                activity.showLoading()
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch { CreateLocalRecordingContinuation(viewModel, recordingEntity).invokeSuspend() }
                // Each successful run adds another observer, tied to the activity's lifecycle.
                activity.viewModel.durationLiveData.observe(activity, ProcessLaunchObserver(position, isVideo, originalAudio, activity))
            }
        }
    }
}
