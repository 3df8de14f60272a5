package mtp.media.karaoke.ui.screen.sing

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import android.view.TextureView
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.background.EffectFragment
import app.background.VolumeFragment
import app.cache.dao.hide
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setSingleClick
import app.cache.dao.show
import app.cache.dao.showDialog
import app.databinding.RecordScreenBinding
import app.download.Downloader
import app.sing.async.CountDownListener
import app.sing.async.ConcatCallback
import app.sing.async.ConcatSeekCallback
import app.sing.async.DuetDownloadStartCallback
import app.sing.async.DuetFileDownloadCallback
import app.sing.async.EmptyCallback
import app.sing.async.EmptyDownloadCallback
import app.sing.async.InterstitialAdLoadCallback
import app.sing.async.PreloadProgressListener
import app.sing.async.RecordCountDownTimer
import app.sing.async.RecordingProgressListener
import app.sing.async.SaveRecordingCallback
import app.sing.async.SeekBarListener
import app.sing.async.SeekRenameCallback
import app.sing.async.SilencePadCallback
import app.sing.async.SingCountDownTimer
import app.sing.async.SingViewModel
import app.sing.async.SingYoutubeListener
import app.sing.async.SongLinkObserver
import app.sing.async.getRecordingDuetInvite
import app.sing.async.getSongDetail
import app.sing.async.getSongLink
import app.storage.prefs.PrefsHolder
import app.ui.base.BaseActivity
import app.util.FileUtils
import camerax.core.EnumValueHelpers
import com.airbnb.lottie.LottieAnimationView
import com.arthenica.mobileffmpeg.FFmpeg
import com.cgfay.camera.widget.RecordCountDownView
import com.cgfay.media.CainMediaPlayer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlinx.coroutines.launch
import mtp.media.karaoke.R
import mtp.media.karaoke.addon.seekbar.CustomSeekBar
import mtp.media.karaoke.data.model.DuetSegment
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.widgets.CircleProgressBar
import mtp.media.karaoke.ui.widgets.VideoTextureView
import java.io.File
import java.io.RandomAccessFile
import unnamed.CancelRecordingHandler

/**
 * Sing screen: the song's video plays muted while the backing track plays and the microphone is
 * recorded. singType 0 sings solo, 1 creates a duet (segments from DuetCreateActivity), 2 joins the
 * duet of recording recordingId (its sound is the backing track). The voice is kept in
 * audioPath/fileName.wav; the part being recorded in seekFolderPath. When the video ends the voice
 * is joined, normalized and saved as a draft, and ProcessActivity mixes it.
 */
class SingActivity : BaseActivity<RecordScreenBinding, SingViewModel>(),
    EffectFragment.EffectListener, VolumeFragment.VolumeListener {

    override val viewModel: SingViewModel by lazy(LazyThreadSafetyMode.NONE, SongViewModelProvider(this, null, null))

    override fun getLayoutId() = R.layout.sing_activity

    @JvmField
    var interstitialAd: InterstitialAd? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics

    var isPreloaded = false
    var isPlayerReady = false
    var isSeeking = false
    var isRecording = false
    @JvmField
    var isPlaying = false
    var cameraReady = false
    var cameraPermissionPending = false

    /** The song's video, muted: it drives the time and ends the recording. */
    @JvmField
    var effectPlayer: YouTubePlayer? = null
    /** The duet partner's video, shown beside the camera when joining a duet. */
    var cainPlayer: CainMediaPlayer? = null
    var surface: Surface? = null
    var surfaceTexture: SurfaceTexture? = null
    var cameraFragment: Fragment? = null
    /** Volume of the partner's video: its sound already plays as the backing track. */
    var tipAlpha = 0f

    var fileName = ""
    /** Names the folders of this recording (audio, video, cache, thumbnails, recordings). */
    var videoFileName = ""
    var seekFolderPath = ""
    var audioPath = ""
    var videoPath = ""

    var tone = 0
    var singType = 0
    var recordingId = 0
    /** Second at which the joined voice ends and the part being recorded starts. */
    var voiceSeekEnd = 0
    /** Second at which the current seek began. */
    var preSeek = 0
    var duetSegments = ArrayList<DuetSegment>()
    var lastDuetSegment = ""
    var songDuration = 0f
    var isVideoRecording: Boolean? = false
    var videoType = 0
    /** Duet the recording joins (singType 2), else 0. */
    var singerId = 0

    private var musicPlayer: MediaPlayer? = null
    private var recorder: VoiceRecorder? = null

    private val voiceFile get() = File(audioPath, fileName + EnumValueHelpers.toExtension(5))
    private val partFile get() = File(seekFolderPath, "$fileName-part" + EnumValueHelpers.toExtension(5))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val songId = intent.getIntExtra(EXTRA_SONG_ID, 0)
        singType = intent.getIntExtra(EXTRA_TYPE, 0)
        recordingId = intent.getIntExtra(EXTRA_RECORDING_ID, 0)
        fileName = "${songId}_${System.currentTimeMillis()}"
        videoFileName = fileName
        audioPath = "${FileUtils.audioDirectory(this)}/$videoFileName"
        seekFolderPath = "${FileUtils.getCacheDir(this)}/$videoFileName"
        videoPath = "${FileUtils.videoDirectory(this)}/$videoFileName/$fileName" + EnumValueHelpers.toExtension(6)
        FileUtils.createDirectory(audioPath)
        FileUtils.createDirectory(seekFolderPath)

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 2)
        }
        InterstitialAd.load(this, AD_UNIT_ID, AdRequest.Builder().build(), InterstitialAdLoadCallback(this))

        viewModel.intLiveData.value = singType
        viewModel.hostLiveData.value = Gson().fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)
        if (singType == 1) {
            PrefsHolder.preferences.getString("duet_segment_$songId", null)?.let {
                duetSegments.addAll(Gson().fromJson(it, Array<DuetSegment>::class.java))
            }
        }

        val youTubePlayerView = findViewById<YouTubePlayerView>(R.id.youTubePlayerView)!!
        lifecycle.addObserver(youTubePlayerView)
        youTubePlayerView.addYouTubePlayerListener(SingYoutubeListener(this))
        findViewById<VideoTextureView>(R.id.videoPlayerView)!!.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                surfaceTexture = texture
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                surfaceTexture = null
                surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
        }

        viewModel.songLiveData.observe(this) { song ->
            effectPlayer?.cueVideo(song.youtubeId.toString(), 0f)
            // Joining a duet sings over the partner's recording, not over the song's own audio.
            if (singType != 2) {
                YouTubeUrlExtractor(song, this, this, audioPath).extract(song.youtubeId, false, false)
            }
        }
        viewModel.recordingLiveData.observe(this) { recording ->
            singerId = recording.duetId
            if (songId == 0) viewModel.viewModelScope.launch { viewModel.getSongDetail(recording.songId) }
            viewModel.partnerLiveData.value = recording.user
            recording.duet?.segments?.let { duetSegments.addAll(it) }
            val download = File(seekFolderPath, "$fileName-duet" + EnumValueHelpers.toExtension(6))
            val request = Downloader.download(recording.url, seekFolderPath, download.name).build()
            request.progressCallback = RecordingProgressListener(this)
            request.completionCallback = EmptyDownloadCallback
            request.start(DuetFileDownloadCallback(this, download))
        }
        // A join opened from a recording alone (no song id) sings the duet's song, known once the duet loads.
        if (songId > 0) viewModel.viewModelScope.launch { viewModel.getSongDetail(songId) }
        if (singType == 2) viewModel.viewModelScope.launch { viewModel.getRecordingDuetInvite(recordingId) }

        findViewById<CustomSeekBar>(R.id.songSeekBar)!!.setOnSeekBarChangeListener(SeekBarListener(this))
        findViewById<ImageButton>(R.id.btnRecording)!!.setSingleClick {
            if (isPlaying || isSeeking) PlaybackAction(5, this).invoke() else PlaybackAction(4, this).invoke()
        }
        findViewById<TextView>(R.id.btnSingContinue)!!.setSingleClick(PlaybackAction(1, this))
        findViewById<TextView>(R.id.btnNextSecond)!!.setSingleClick(PlaybackAction(2, this))
        findViewById<TextView>(R.id.btnPrevSecond)!!.setSingleClick(PlaybackAction(3, this))
        findViewById<android.widget.ImageView>(R.id.btnCancel)!!.setSingleClick {
            if (isRecording) askCancel() else PlaybackAction(0, this).invoke()
        }
        findViewById<android.widget.ImageView>(R.id.btnShowCamera)!!.setOnClickListener(ControlClickListener(4, this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.sing_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        when (item.itemId) {
            R.id.action_effect -> ControlClickListener(0, this).onClick(toolbar)
            R.id.action_volume -> ControlClickListener(1, this).onClick(toolbar)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onBackPressed() {
        if (isRecording || isSeeking) {
            showPauseDialog()
        } else {
            cleanFiles()
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1 && cameraPermissionPending && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            cameraPermissionPending = false
            findViewById<android.widget.ImageView>(R.id.btnShowCamera)!!.performClick()
        }
    }

    override fun onDestroy() {
        recorder?.stop()
        musicPlayer?.release()
        cainPlayer?.release()
        super.onDestroy()
    }

    /** Position in the song in seconds: the chosen one while seeking, else the backing track's. */
    fun currentSeconds(): Float =
        if (isSeeking) findViewById<CustomSeekBar>(R.id.songSeekBar)!!.progress.toFloat()
        else (musicPlayer?.currentPosition ?: 0) / 1000f

    /** Downloads the backing track into audioPath; its end marks the screen ready to sing. */
    fun downloadMedia(url: String, name: String) {
        val request = Downloader.download(url, audioPath, name).build()
        request.progressCallback = PreloadProgressListener(this)
        request.completionCallback = EmptyCallback
        request.start(DuetDownloadStartCallback(this))
    }

    /** Asks the server for the song's audio link, when the video's stream cannot be had. */
    fun loadSongAudio(song: mtp.media.karaoke.data.model.Song, name: String) {
        viewModel.songLinkLiveData.observe(this, SongLinkObserver(this, name))
        viewModel.viewModelScope.launch { viewModel.getSongLink(song.youtubeId.toString()) }
    }

    /** Turns the downloaded duet recording into the backing track (video kept for the duet view). */
    fun convertVideoToAudio(path: String) {
        val target = File(audioPath, fileName + EnumValueHelpers.toExtension(6))
        FFmpeg.executeAsync("-i $path -y ${target.path}", app.sing.async.AudioRemoveCallback(this, path))
    }

    private fun prepareMusic(): MediaPlayer? {
        musicPlayer?.let { return it }
        val track = File(audioPath, fileName + EnumValueHelpers.toExtension(6))
        return try {
            MediaPlayer().apply {
                setDataSource(track.path)
                prepare()
                val volume = (PrefsHolder.preferences.getString("music_vol", null)?.toIntOrNull() ?: 70) / 100f
                setVolume(volume, volume)
                songDuration = duration / 1000f
                findViewById<CustomSeekBar>(R.id.songSeekBar)!!.max = songDuration.toInt()
                findViewById<CircleProgressBar>(R.id.recording_progressBar)!!.max = songDuration.toInt()
                findViewById<TextView>(R.id.audioDuration)!!.text =
                    app.media.playback.NowPlayingMetadata.formatDuration(songDuration)
            }.also { musicPlayer = it }
        } catch (e: Exception) {
            null
        }
    }

    /** Plays the backing track from where it stands. */
    fun onPlayMusic() {
        prepareMusic()?.start()
    }

    /** Pauses (true) or resumes (false) the backing track and the microphone together. */
    fun onPause(paused: Boolean) {
        if (paused) {
            musicPlayer?.pause()
            recorder?.pause()
            cainPlayer?.pause()
        } else {
            if (recorder == null) recorder = VoiceRecorder(partFile)
            recorder?.resume()
            cainPlayer?.resume()
        }
    }

    fun startRecording() {
        if (isRecording || !isPreloaded) return
        onPause(false)
        onPlayMusic()
        isRecording = true
        isPlaying = true
        findViewById<ImageButton>(R.id.btnRecording)!!.setImageResource(R.drawable.ic_stop)
        findViewById<TextView>(R.id.txtProgress)!!.hide()
    }

    fun pauseRecording() {
        onPause(true)
        effectPlayer?.pause()
        isRecording = false
        isPlaying = false
        findViewById<ImageButton>(R.id.btnRecording)!!.setImageResource(R.drawable.ic_play_white_30dp)
    }

    /** Continues after the pause dialog: the video plays and the recording follows it. */
    fun resumeRecording() {
        effectPlayer?.play()
        startRecording()
    }

    fun startCountdown() {
        val countDownView = findViewById<RecordCountDownView>(R.id.countDownViewSing)!!
        countDownView.setCountDownListener(CountDownListener(this))
        countDownView.start()
    }

    fun showPauseDialog() {
        pauseRecording()
        ExitDialog(this).show()
    }

    /**
     * Cancelling asks first, the song held still: leaving (CancelRecordingHandler 1) drops the
     * recording and may show the interstitial ad; continuing (0) sings on where it stopped.
     */
    fun askCancel() {
        onPause(true)
        effectPlayer?.pause()
        isPlaying = false
        showDialog(
            message = getString(R.string.message_exit_recording),
            textPositive = getString(R.string.text_exit), positiveListener = CancelRecordingHandler(1, this),
            textNegative = getString(R.string.text_continue), negativeListener = CancelRecordingHandler(0, this)
        )
    }

    /** Shows the loading animation for a moment. */
    fun showLoading() {
        val loading = findViewById<LottieAnimationView>(R.id.loading)!!
        loading.show()
        loading.playAnimation()
        loading.postDelayed({ loading.cancelAnimation(); loading.hide() }, 1000)
    }

    /**
     * After a seek, makes the voice end exactly where the song continues, then records on: a seek
     * before the current part cuts the joined voice; one inside it cuts the part and joins it; one
     * past it joins the part and pads the voice with silence.
     */
    fun mergeSeekAudio() {
        val progress = findViewById<CustomSeekBar>(R.id.songSeekBar)!!.progress
        recorder?.stop()
        recorder = null
        val voice = voiceFile
        val part = partFile
        val cut = File(seekFolderPath, "$fileName-cut" + EnumValueHelpers.toExtension(5))
        when {
            progress < voiceSeekEnd -> {
                part.delete()
                FFmpeg.executeAsync("-i ${voice.path} -t $progress -y ${cut.path}", SeekRenameCallback(this, cut, voice))
            }
            progress <= preSeek -> FFmpeg.executeAsync(
                "-i ${part.path} -t ${progress - voiceSeekEnd} -y ${cut.path}",
                if (voice.exists()) ConcatSeekCallback(this, voice, cut) else SeekRenameCallback(this, cut, voice)
            )
            else -> FFmpeg.executeAsync(
                if (voice.exists()) concatCommand(voice, part, cut) else "-i ${part.path} -y ${cut.path}",
                SilencePadCallback(this, cut, voice)
            )
        }
    }

    /** Records on from second [progress], where the voice now ends. */
    fun continueRecording(progress: Int) {
        partFile.delete()
        voiceSeekEnd = progress
        isSeeking = false
        findViewById<TextView>(R.id.btnSingContinue)!!.hide()
        findViewById<RelativeLayout>(R.id.layoutNextPrevSecond)!!.hide()
        prepareMusic()?.seekTo(progress * 1000)
        effectPlayer?.seekTo(progress.toFloat())
        effectPlayer?.play()
        startRecording()
    }

    /** Starts again from the beginning after a failed step. */
    fun resetRecording() {
        recorder?.stop()
        recorder = null
        voiceFile.delete()
        partFile.delete()
        voiceSeekEnd = 0
        isSeeking = false
        isRecording = false
        findViewById<TextView>(R.id.btnSingContinue)!!.hide()
        findViewById<RelativeLayout>(R.id.layoutNextPrevSecond)!!.hide()
        musicPlayer?.pause()
        musicPlayer?.seekTo(0)
        SingCountDownTimer(this, 1000, 1000).start()
    }

    /** The video ended: the recording stops and, once the microphone is closed, is joined. */
    fun finishRecording() {
        if (!isRecording) return
        pauseRecording()
        recorder?.stop()
        recorder = null
        showLoading()
        RecordCountDownTimer(this, 500, 500).start()
    }

    fun concatVoiceAudio() {
        val voice = voiceFile
        val part = partFile
        when {
            !part.exists() -> normalizeVoiceVolume()
            !voice.exists() -> {
                part.renameTo(voice)
                normalizeVoiceVolume()
            }
            else -> {
                val joined = File(seekFolderPath, "$fileName-joined" + EnumValueHelpers.toExtension(5))
                FFmpeg.executeAsync(concatCommand(voice, part, joined), ConcatCallback(this, joined, voice, part))
            }
        }
    }

    /** Evens out the voice's loudness, then saves the recording (SaveRecordingCallback). */
    fun normalizeVoiceVolume() {
        val raw = File(seekFolderPath, "$fileName-raw" + EnumValueHelpers.toExtension(5))
        voiceFile.renameTo(raw)
        FFmpeg.executeAsync("-i ${raw.path} -af dynaudnorm -y ${voiceFile.path}", SaveRecordingCallback(this, raw))
    }

    private fun concatCommand(first: File, second: File, output: File) =
        "-i ${first.path} -i ${second.path} -filter_complex '[0:0][1:0]concat=n=2:v=0:a=1[out]' -map '[out]' -y ${output.path}"

    /** Deletes the files of this unfinished recording. */
    fun cleanFiles() {
        recorder?.stop()
        recorder = null
        File(audioPath).deleteRecursively()
        File(seekFolderPath).deleteRecursively()
        File(videoPath).parentFile?.deleteRecursively()
    }

    /**
     * Shows the camera area. No camera library is built in, so the area holds no preview; when
     * joining a duet the partner's video plays there.
     */
    fun attachCameraFragment() {
        val fragment = Fragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_camera_container, fragment, "fragment_camera")
            .commit()
        cameraFragment = fragment
        cameraReady = true
        if (singType == 2 && cainPlayer == null) cainPlayer = CainMediaPlayer()
    }

    override fun onToneChanged(tone: Int) {
        this.tone = tone
        musicPlayer?.let {
            try {
                val wasPlaying = it.isPlaying
                it.playbackParams = it.playbackParams.setPitch(Math.pow(2.0, tone / 12.0).toFloat())
                if (!wasPlaying) it.pause()
            } catch (e: Exception) {
                // the pitch applies at mixing when the player cannot change it
            }
        }
    }

    override fun onReverbChanged(mix: Int, roomSize: Int) {}

    override fun onEffectSelected(effectId: Int) {}

    override fun onVolumeChanged(musicVolume: Int, voiceVolume: Int) {
        musicPlayer?.setVolume(musicVolume / 100f, musicVolume / 100f)
    }

    companion object {
        private const val EXTRA_SONG_ID = "song_id"
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_RECORDING_ID = "recording_id"
        private const val AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, songId: Int = 0, type: Int = 0, recordingId: Int = 0): Intent =
            Intent(context, SingActivity::class.java)
                .putExtra(EXTRA_SONG_ID, songId)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_RECORDING_ID, recordingId)
    }
}

/**
 * Records the microphone as 16-bit mono PCM into a WAV file; pause and resume keep writing the same
 * file, stop writes its header.
 */
private class VoiceRecorder(file: File) {
    private val bufferSize = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        .coerceAtLeast(4096)
    private val record = AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
    private val out = RandomAccessFile(file, "rw").apply {
        setLength(0)
        write(ByteArray(HEADER))
    }
    @Volatile
    private var capturing = false
    private var thread: Thread? = null
    private var stopped = false

    fun resume() {
        if (capturing || stopped) return
        if (record.state != AudioRecord.STATE_INITIALIZED) return
        capturing = true
        record.startRecording()
        val startedAt = System.nanoTime()
        val startLength = out.length()
        thread = Thread {
            val buffer = ByteArray(bufferSize)
            while (capturing) {
                // no faster than real time, should a source hand data over without waiting
                val due = (System.nanoTime() - startedAt) / 1_000_000 * RATE * 2 / 1000
                if (out.length() - startLength > due) {
                    Thread.sleep(10)
                    continue
                }
                val read = record.read(buffer, 0, buffer.size)
                if (read > 0) out.write(buffer, 0, read) else Thread.sleep(10)
            }
        }.apply { start() }
    }

    fun pause() {
        if (!capturing) return
        capturing = false
        thread?.join()
        record.stop()
    }

    fun stop() {
        if (stopped) return
        pause()
        stopped = true
        record.release()
        val dataSize = out.length() - HEADER
        out.seek(0)
        out.write(header(dataSize))
        out.close()
    }

    private fun header(dataSize: Long): ByteArray {
        val b = java.nio.ByteBuffer.allocate(HEADER).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt((dataSize + HEADER - 8).toInt()).put("WAVE".toByteArray())
        b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE * 2)
            .putShort(2).putShort(16)
        b.put("data".toByteArray()).putInt(dataSize.toInt())
        return b.array()
    }

    companion object {
        const val RATE = 44100
        const val HEADER = 44
    }
}
