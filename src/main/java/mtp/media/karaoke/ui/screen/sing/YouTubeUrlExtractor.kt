package mtp.media.karaoke.ui.screen.sing

import android.content.Context
import android.util.SparseArray

import karaoke.app.core.media.youtube.VideoMeta
import karaoke.app.core.media.youtube.YouTubeExtractor
import karaoke.app.core.media.youtube.YtFile

import mtp.media.karaoke.data.model.Song

import camerax.core.EnumValueHelpers

/**
 * Extracts the song's YouTube audio stream and downloads it; falls back to
 * [SingActivity.loadSongAudio] when no stream URL is found or extraction fails.
 */
internal class YouTubeUrlExtractor(
    private val song: Song,
    context: Context,
    private val activity: SingActivity,
    @Suppress("UNUSED_PARAMETER") loadAudioPath: String,
) : YouTubeExtractor(context) {

    override fun onExtractionComplete(ytFiles: SparseArray<YtFile>, vMeta: VideoMeta) {
        // itag 140 is the m4a audio stream
        val videoStreamUrl = ytFiles.get(140)?.url ?: ""

        // An empty URL falls back exactly as a failed extraction does.
        if (videoStreamUrl != "") {
            // Both paths write under fileName plus the same suffix, so later steps find the audio
            // under one name whichever path ran.
            activity.downloadMedia(videoStreamUrl, activity.fileName + EnumValueHelpers.toExtension(6))
        } else {
            activity.loadSongAudio(song, activity.fileName + EnumValueHelpers.toExtension(6))
        }
    }

    override fun onExtractionFailed() {
        activity.loadSongAudio(song, activity.fileName + EnumValueHelpers.toExtension(6))
    }
}
