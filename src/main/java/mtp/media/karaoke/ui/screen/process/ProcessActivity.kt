/*
 * Sound for the preview comes from two MediaPlayers, musicPlayer for the backing track and
 * voicePlayer for the voice, and the backing track's position is the clock every other method
 * reads; the CainMediaPlayers only show muted video beside them. Settings chosen on the pages and
 * bars (effectType, rhythm, volumes, reverb, videoPath) live in fields that feed both the live
 * preview and the FFmpeg commands built later. The mixing and merging methods are public and are
 * called from outside this class. mergeAudioToVideo chains a second FFmpeg run whose result goes
 * to ProcessResultCallback, while a failed merge goes straight to finishRecording. onCreate must
 * build the paths before prepareAudio opens the files, and onDestroy releases every player and the
 * global statistics callback.
 */
package mtp.media.karaoke.ui.screen.process

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Surface
import android.view.TextureView
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import app.background.BackgroundFragment
import app.background.EffectFragment
import app.background.PlayerErrorListener
import app.background.PlayerPositionListener
import app.background.ProcessClickListener
import app.background.ProcessResultCallback
import app.background.ProcessSeekBarListener
import app.background.ProcessStatisticsCallback
import app.background.RecordingSaveCallback
import app.background.ReverbMixSeekListener
import app.background.RoomSizeSeekListener2
import app.background.SaveMixClickListener
import app.background.VideoPreparedListener
import app.background.VolumeFragment
import app.cache.dao.hide
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setSingleClick
import app.cache.dao.showToast
import app.cache.dao.toTimeString
import app.databinding.VideoEditorBinding
import app.login.LoginFragment
import app.media.playback.NowPlayingMetadata
import app.sing.async.SingViewModel
import app.sing.async.getSongDetail
import app.storage.prefs.PrefsHolder
import app.ui.base.BaseActivity
import app.util.FileFormat
import app.util.FileUtils
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.ExecuteCallback
import com.arthenica.mobileffmpeg.FFmpeg
import com.cgfay.media.CainMediaPlayer
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import kotlinx.coroutines.launch
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Background
import mtp.media.karaoke.ui.widgets.VideoTextureView
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.Date
import java.util.Locale

/**
 * Mix screen: previews the backing track with the recorded voice (and the video, if any), lets the
 * singer set the effect, the voice's timing (rhythm, ms), the volumes and a background video, then
 * mixes with FFmpeg, evens out the loudness, puts the sound on the video and opens PostActivity.
 * Files: audioDir holds the backing track (fileName.mp4, for a joined duet the partner's video) and
 * the voice (fileName.wav); folderDir receives the mix and the result.
 */
class ProcessActivity : BaseActivity<VideoEditorBinding, SingViewModel>(),
    EffectFragment.EffectListener, VolumeFragment.VolumeListener, BackgroundFragment.BackgroundListener,
    LoginFragment.OnFragmentInteractionListener {

    override val viewModel: SingViewModel by viewModel()

    override fun getLayoutId() = R.layout.process_activity

    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * fileName and folderName come from the intent, and onCreate joins them into every path below.
     */
    var fileName = ""
    var folderName = ""
    var folderDir = ""
    /** The mix, before it is converted or put on the video. */
    var folderFilePath = ""
    var audioDir = ""
    var videoDir = ""
    var voiceDir = ""
    lateinit var fileAudio: File
    lateinit var fileVoice: File
    /** The video under the sound: the camera's, or the chosen background. */
    var videoPath = ""

    /**
     * Id of the recording entity loaded in onCreate; it is also handed to PostActivity.
     */
    var entityId = 0L
    var isDraft = false
    /**
     * tone is only carried through to the saved entity. rhythm is the voice's offset in ms against
     * the backing track, and it is what the effect page's tone control changes.
     */
    var tone = 0
    var rhythm = 0
    /**
     * effectType is 0 for none, 1 for studio echo and 2 for custom reverb; onEffectSelected and
     * effectId convert between it and the radio button ids.
     */
    var effectType = 0
    /**
     * singType 2 adds a second muted preview of fileAudio; format 1 marks a video recording and is
     * passed to the effect page as isVideo.
     */
    var singType = 0
    var format = 0
    var videoRatio = 0
    /**
     * Percent values, replaced in onCreate by any saved preference; a volume of 70 becomes a
     * player gain of 0.7.
     */
    var reverbMix = 38
    var reverbRoomSize = 70
    var musicVolume = 70
    var voiceVolume = 90
    /**
     * hasRecording is true when the voice file exists at start. hasCustomBackground is true when a
     * video sits under the sound, either the recording's own or one picked on the background page.
     */
    var hasRecording = false
    var hasCustomBackground = false

    /**
     * Mirrors the play button; togglePlayPause is the only place that flips it.
     */
    var isPlaying = false
    var isFirstLoad = true
    /**
     * Turns true as soon as generateThumbnail queues its job, not when the job ends.
     */
    var thumbnailDone = false
    var hundredPercentReached = false
    /**
     * Starts as the intent's value and is replaced by the backing track's length in prepareAudio.
     */
    var durationSec = 0

    /**
     * Video previews only; they are muted and looped, and the audio players keep the time.
     */
    var mainPlayer: CainMediaPlayer? = null
    var duetPlayer: CainMediaPlayer? = null
    var progressTimer: CountDownTimer? = null

    /**
     * These carry the sound that is heard. Either is null when its file could not be opened, so
     * every use goes through ?.
     */
    private var musicPlayer: MediaPlayer? = null
    private var voicePlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Missing extras leave every field at its default: numbers 0 and flags false.
        intent.extras?.let {
            fileName = it.getString(EXTRA_FILE_NAME, "")
            folderName = it.getString(EXTRA_FOLDER_NAME, "")
            entityId = it.getLong(EXTRA_ENTITY_ID)
            isDraft = it.getBoolean(EXTRA_IS_DRAFT)
            rhythm = it.getInt(EXTRA_RHYTHM)
            tone = it.getInt(EXTRA_TONE)
            durationSec = it.getInt(EXTRA_DURATION)
            singType = it.getInt(EXTRA_TYPE)
            format = it.getInt(EXTRA_FORMAT)
            videoRatio = it.getInt(EXTRA_VIDEO_RATIO)
        }
        folderDir = "${FileUtils.getRecordingDir(this)}/$folderName"
        audioDir = "${FileUtils.audioDirectory(this)}/$folderName"
        videoDir = "${FileUtils.videoDirectory(this)}/$folderName"
        // The voice lives beside the backing track, so voiceDir is the same folder as audioDir.
        voiceDir = audioDir
        FileUtils.createDirectory(folderDir)
        FileUtils.createDirectory(videoDir)
        // folderFilePath and fileVoice share the MIXED_AUDIO suffix but differ in folder: the mix
        // goes to folderDir, while the voice stays in audioDir.
        folderFilePath = "$folderDir/$fileName" + FileFormat.MIXED_AUDIO.suffix
        fileAudio = File(audioDir, fileName + FileFormat.VIDEO.suffix)
        fileVoice = File(voiceDir, fileName + FileFormat.MIXED_AUDIO.suffix)
        videoPath = "$videoDir/$fileName" + FileFormat.VIDEO.suffix
        hasRecording = fileVoice.exists()
        // A background counts only for a video recording whose video file is already on disk.
        hasCustomBackground = format == 1 && File(videoPath).exists()
        // A missing or non-numeric saved value falls through ?: to the default above.
        musicVolume = readPref("music_vol") ?: musicVolume
        voiceVolume = readPref("voice_vol") ?: voiceVolume
        reverbMix = readPref("reverb_mix") ?: reverbMix
        reverbRoomSize = readPref("reverb_room_size") ?: reverbRoomSize
        // The FFmpeg statistics callback is global and holds this activity, so it is cleared again
        // in finishRecording and onDestroy.
        Config.enableStatisticsCallback(ProcessStatisticsCallback(this))

        // Acts only until the song has loaded; later emissions of the entity no longer reset the
        // effect or fetch the song again.
        viewModel.recordingEntityLiveData.observe(this) { entity ->
            if (entity != null && viewModel.songLiveData.value == null) {
                // A null effect counts as 0, no effect.
                effectType = entity.effect ?: 0
                // a fresh draft takes the effect last chosen on the sheets, which show it checked
                if (effectType == 0) onEffectSelected(readPref("effect") ?: R.id.rbStudio)
                viewModel.viewModelScope.launch { viewModel.getSongDetail(entity.songId) }
            }
        }
        viewModel.songLiveData.observe(this) { findViewById<TextView>(R.id.toolbarTitle)!!.text = it.name }
        // Starts the load that the two observers above react to.
        viewModel.getRecordingEntityFromId(entityId)

        findViewById<ImageButton>(R.id.btnPlay)!!.setOnClickListener(ProcessClickListener(this))
        findViewById<SeekBar>(R.id.seekBar)!!.setOnSeekBarChangeListener(ProcessSeekBarListener(this))
        findViewById<TextView>(R.id.btnContinue)!!.setOnClickListener(SaveMixClickListener(this))
        // Saves the current settings into the draft and leaves without mixing.
        findViewById<TextView>(R.id.btnDraft)!!.setSingleClick {
            saveRecordingEntity()
            showToast(R.string.message_save_draft_success)
            finish()
        }
        // The bars start at the values read from preferences, so they match what voiceFilter will
        // use.
        findViewById<SeekBar>(R.id.seekBarReverb2)!!.apply {
            progress = reverbMix
            setOnSeekBarChangeListener(ReverbMixSeekListener(this@ProcessActivity))
        }
        findViewById<SeekBar>(R.id.seekBarRoomSize2)!!.apply {
            progress = reverbRoomSize
            setOnSeekBarChangeListener(RoomSizeSeekListener2(this@ProcessActivity))
        }
        setUpPages()

        // Must run before the duration text and togglePlayPause, since both read musicPlayer.
        prepareAudio()
        findViewById<TextView>(R.id.durationTime)!!.text = NowPlayingMetadata.formatDuration(durationSeconds().toFloat())
        if (hasCustomBackground) showVideo(videoPath)
        // For singType 2 the backing track file is itself a video, shown muted in the duet view.
        if (singType == 2 && fileAudio.exists()) {
            duetPlayer = playerOn(findViewById<VideoTextureView>(R.id.videoPlayerViewDuet)!!, fileAudio.path, null)
        }
        // Without a main video, playback starts right away; otherwise the start waits for the
        // video to be prepared.
        if (mainPlayer == null) togglePlayPause()
    }

    /**
     * Preferences hold these numbers as strings; returns null when the key is missing or is not a
     * whole number.
     */
    private fun readPref(key: String): Int? = PrefsHolder.preferences.getString(key, null)?.toIntOrNull()

    /** Effect and volume pages; the background page joins when the singer asks for a video. */
    private fun setUpPages() {
        // The effect page's tone control is wired to rhythm: its start value is rhythm, and
        // onToneChanged writes back into rhythm.
        val pages = arrayListOf<Fragment>(
            EffectFragment.newInstance(checkedEffectDraft = effectId(effectType), currentTone = rhythm, isVideo = format == 1),
            VolumeFragment()
        )
        // The adapter captures pages and titles, which grow together; getPageTitle indexes titles
        // by page position, so both lists must stay the same length.
        val titles = arrayListOf(getString(R.string.text_effect), getString(R.string.text_volume))
        val pager = findViewById<ViewPager>(R.id.effect_view_pager)!!
        // With this behaviour only the visible page reaches the resumed state.
        val adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position]
            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        pager.adapter = adapter
        findViewById<TabLayout>(R.id.effect_tab_layout)!!.setupWithViewPager(pager)
        val btnCreateVideo = findViewById<TextView>(R.id.btnCreateVideo)!!
        // A video recording already has its own video, so the background page is not offered.
        if (format == 1) btnCreateVideo.hide()
        // Adds the background page once, because the button hides itself after the tap; the pager
        // then jumps to the new last page.
        btnCreateVideo.setSingleClick {
            pages.add(BackgroundFragment())
            titles.add(getString(R.string.text_video))
            adapter.notifyDataSetChanged()
            pager.currentItem = pages.size - 1
            btnCreateVideo.hide()
        }
    }

    /**
     * The inverse of onEffectSelected, giving the radio button to show checked; 0 checks none.
     */
    private fun effectId(type: Int) = when (type) {
        1 -> R.id.rbStudio
        2 -> R.id.rbCustom
        else -> 0
    }

    private fun prepareAudio() {
        musicPlayer = mediaPlayer(fileAudio, musicVolume)
        voicePlayer = mediaPlayer(fileVoice, voiceVolume)
        // At the end of the backing track, playback pauses and both players rewind to the start,
        // with the voice offset by rhythm.
        musicPlayer?.setOnCompletionListener {
            if (isPlaying) togglePlayPause()
            setSeek(0f, rhythm)
        }
        // Replaces the intent's duration with the real one, so a 185,400 ms track gives 185; the
        // value is 0 when the backing track failed to open.
        durationSec = durationSeconds()
    }

    /**
     * Returns a prepared player at volume/100 on both channels, so 70 gives 0.7. Any failure
     * releases the player and yields null, so a missing voice file leaves only the backing track
     * playing.
     */
    private fun mediaPlayer(file: File, volume: Int): MediaPlayer? = MediaPlayer().let { player ->
        try {
            player.apply {
                setDataSource(file.path)
                // prepare blocks until the file is ready, so duration can be read right after.
                prepare()
                setVolume(volume / 100f, volume / 100f)
            }
        } catch (e: Exception) {
            player.release()
            null
        }
    }

    /** Plays [path] muted on [view]; VideoPreparedListener starts the preview when it is ready. */
    private fun playerOn(view: VideoTextureView, path: String, prepared: VideoPreparedListener?): CainMediaPlayer {
        val player = CainMediaPlayer()
        // Muted and looped: the sound comes from the MediaPlayers, and a video shorter than the
        // song keeps repeating.
        player.setVolume(0f, 0f)
        player.setLooping(true)
        player.setOnErrorListener(PlayerErrorListener)
        player.setOnCurrentPositionListener(PlayerPositionListener)
        prepared?.let { player.setOnPreparedListener(it) }
        val start = { texture: SurfaceTexture ->
            try {
                player.setSurface(Surface(texture))
                player.setDataSource(path)
                player.prepareAsync()
            } catch (e: Exception) {
                // the sound is mixed without a preview of the video
            }
        }
        // If the view's SurfaceTexture already exists the player starts now; otherwise it starts
        // when the listener reports the texture.
        view.surfaceTexture?.let(start) ?: run {
            view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) = start(texture)
                override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}
                // Returning true lets the TextureView release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(texture: SurfaceTexture) = true
                override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
            }
        }
        // Returned at once, before prepareAsync has finished.
        return player
    }

    private fun showVideo(path: String) {
        // The old player is released first so two players never draw on the same view.
        mainPlayer?.release()
        mainPlayer = playerOn(findViewById<VideoTextureView>(R.id.videoPlayerView)!!, path, VideoPreparedListener(this))
    }

    /**
     * The backing track is the clock; the value is 0 when it failed to open.
     */
    fun currentMs(): Long = (musicPlayer?.currentPosition ?: 0).toLong()

    /**
     * For example, 92,500 ms gives 92.5.
     */
    fun currentSeconds(): Float = currentMs() / 1000f

    /**
     * Whole seconds, truncated: 185,900 ms gives 185.
     */
    fun durationSeconds(): Int = (musicPlayer?.duration ?: 0) / 1000

    /** Plays or pauses the backing track and the voice together, the voice moved by the rhythm. */
    fun onPlayPause(play: Boolean) {
        if (play) {
            // Re-aligns the voice on every start, so drift from pauses or seeks is undone.
            setPositionRhythm(rhythm)
            musicPlayer?.start()
            voicePlayer?.start()
        } else {
            onAudioPause()
        }
    }

    fun onAudioPause() {
        musicPlayer?.pause()
        voicePlayer?.pause()
    }

    fun pauseMainPlayer() {
        mainPlayer?.pause()
    }

    fun pauseDuetPlayer() {
        duetPlayer?.pause()
    }

    /** Moves the preview to [fraction] of the song. */
    fun setSeek(fraction: Float, rhythm: Int) {
        // For example, fraction 0.5 of a 200,000 ms track puts the music at 100,000 and, with
        // rhythm -300, the voice at 99,700; near the start the voice is clamped to 0.
        val position = (fraction * (musicPlayer?.duration ?: 0)).toInt()
        musicPlayer?.seekTo(position)
        voicePlayer?.seekTo((position + rhythm).coerceAtLeast(0))
    }

    /** Keeps the voice [rhythm] ms ahead of (or, negative, behind) the backing track. */
    fun setPositionRhythm(rhythm: Int) {
        // For example, music at 5,000 ms with rhythm 250 puts the voice at 5,250, while rhythm
        // -8,000 clamps it to 0.
        voicePlayer?.seekTo(((musicPlayer?.currentPosition ?: 0) + rhythm).coerceAtLeast(0))
    }

    fun togglePlayPause() {
        val btnPlay = findViewById<ImageButton>(R.id.btnPlay)!!
        // Keeps both audio players, both video previews, the progress timer and the button icon in
        // step; onPause and the completion listener also go through here.
        if (isPlaying) {
            isPlaying = false
            onAudioPause()
            pauseMainPlayer()
            pauseDuetPlayer()
            progressTimer?.cancel()
            btnPlay.setImageResource(R.drawable.ic_play_white_30dp)
        } else {
            isPlaying = true
            onPlayPause(true)
            mainPlayer?.resume()
            duetPlayer?.resume()
            startProgressTimer()
            btnPlay.setImageResource(R.drawable.ic_pause_music)
        }
    }

    fun startProgressTimer() {
        progressTimer?.cancel()
        // Half of Long.MAX_VALUE never runs out in practice, so this is a 500 ms ticker that only
        // cancel stops; the cancel above keeps just one ticker running.
        progressTimer = object : CountDownTimer(Long.MAX_VALUE / 2, 500) {
            override fun onTick(millisUntilFinished: Long) {
                // The guard avoids dividing by zero when the track failed to open; for example,
                // 46.25 s of 185 s gives 25 percent.
                if (durationSec > 0) {
                    findViewById<SeekBar>(R.id.seekBar)!!.progress = (currentSeconds() * 100 / durationSec).toInt()
                }
                findViewById<TextView>(R.id.currTime)!!.text = NowPlayingMetadata.formatDuration(currentSeconds())
            }

            override fun onFinish() {}
        }.start()
    }

    /** Custom reverb from the screen's own bars: mixed with the custom effect. */
    fun processingCustomReverb(mix: Int, roomSize: Int) {
        reverbMix = mix
        reverbRoomSize = roomSize
        // Moving either bar switches to the custom effect.
        effectType = 2
    }

    /** The voice's filters: its volume and the chosen effect (1 studio, 2 custom reverb). */
    private fun voiceFilter(type: Int): String {
        // aecho's values are input gain, output gain, delay in ms and decay.
        val echo = when (type) {
            1 -> ",aecho=0.8:0.8:60:0.3"
            // With room size 70 and mix 38 this gives aecho=0.8:0.8:90:0.38; any other type adds
            // no echo.
            2 -> ",aecho=0.8:0.8:${20 + reverbRoomSize}:${reverbMix / 100f}"
            else -> ""
        }
        // A voiceVolume of 90 becomes volume=0.9, applied before the echo.
        return "volume=${voiceVolume / 100f}$echo"
    }

    /** Mixes the backing track and the voice into [outputPath] (runs off the main thread). */
    fun onMixer(bgPath: String, voicePath: String, outputPath: String, type: Int) {
        // The backing track comes from the first input's audio and the voice from the second. amix
        // with duration=first ends the mix with the backing track, however long the voice runs.
        // FFmpeg.execute returns only when the run is over.
        FFmpeg.execute(
            "-i $bgPath -i $voicePath -filter_complex " +
                "[0:a]volume=${musicVolume / 100f}[m];[1:a]${voiceFilter(type)}[v];[m][v]amix=inputs=2:duration=first[out] " +
                "-map [out] -y $outputPath"
        )
    }

    /** Shifts the backing track by [toneValue] semitones into [outputTone], then mixes as onMixer. */
    fun onMixerWithTone(bgPath: String, voicePath: String, outputTone: String, outputPath: String, type: Int, toneValue: Int) {
        // Pitch shift by resampling with factor 2^(tone/12): toneValue 2 gives 1.1225 and asetrate
        // 49495, and atempo 1/factor (0.891) undoes the speed change. toneValue 0 leaves the track
        // unchanged, and -12 gives 22050 with atempo 2.0.
        val factor = Math.pow(2.0, toneValue / 12.0)
        // -vn drops any video stream, so outputTone holds sound only.
        FFmpeg.execute(
            "-i $bgPath -vn -af aresample=44100,asetrate=${(44100 * factor).toInt()},aresample=44100,atempo=${1 / factor} -y $outputTone"
        )
        // The shifted track replaces bgPath as the mix's first input.
        onMixer(outputTone, voicePath, outputPath, type)
    }

    /**
     * Puts the sound [videoPath] (raised by [volumeIncrease] dB) on the video [inputs], looped to
     * the sound's length, then makes the small copy the post uploads.
     */
    fun mergeAudioToVideo(volumeIncrease: Float, inputs: String, videoPath: String, outputPath: String) {
        // Inside this method videoPath is the parameter, which is the sound, not the field of the
        // same name.
        findViewById<TextView>(R.id.txtMessageProgress)!!.text = getString(R.string.message_processing_converting)
        // -stream_loop -1 repeats the video input without end, and -shortest stops at the sound's
        // end; the video stream is copied as is while the sound is re-encoded to AAC.
        FFmpeg.executeAsync(
            "-stream_loop -1 -i $inputs -i $videoPath -map 0:v:0 -map 1:a:0 -af volume=${volumeIncrease}dB " +
                "-c:v copy -c:a aac -shortest -y $outputPath",
            object : ExecuteCallback {
                override fun apply(executionId: Long, returnCode: Int) {
                    // A failed merge skips the small copy and goes straight to the post screen.
                    if (returnCode != 0) {
                        finishRecording()
                        return
                    }
                    // scale=-2:480 makes the copy 480 pixels high, with an even width that keeps
                    // the ratio; the sound is copied unchanged.
                    FFmpeg.executeAsync(
                        "-i $outputPath -vf scale=-2:480 -c:a copy -y $folderDir/$fileName-resize" + FileFormat.VIDEO.suffix,
                        ProcessResultCallback(this@ProcessActivity)
                    )
                }
            }
        )
    }

    /** Takes the post's thumbnail from the video; RecordingSaveCallback stores it. */
    fun generateThumbnail() {
        // Marked before the job runs, so the flag means started, not finished.
        thumbnailDone = true
        val thumbnailDir = "${FileUtils.getThumbnailDir(this)}/$folderName"
        FileUtils.createDirectory(thumbnailDir)
        val thumbnail = "$thumbnailDir/thumbnail_$fileName.png"
        // Takes one frame at the one-second mark of the merged video in folderDir.
        FFmpeg.executeAsync(
            "-i $folderDir/$fileName" + FileFormat.VIDEO.suffix + " -ss 1 -vframes 1 -y $thumbnail",
            RecordingSaveCallback(this, thumbnail)
        )
    }

    /** Stores the mix settings in the draft. */
    fun saveRecordingEntity() {
        // Nothing is saved before the entity has loaded.
        val entity = viewModel.recordingEntityLiveData.value ?: return
        entity.tone = tone
        entity.rhythm = rhythm
        entity.effect = effectType
        // With the defaults this stores {"reverb_mix":38,"reverb_room_size":70}.
        entity.effectCustom = Gson().toJson(mapOf("reverb_mix" to reverbMix, "reverb_room_size" to reverbRoomSize))
        // A background picked on the page makes the draft a video one.
        entity.format = if (hasCustomBackground) 1 else 0
        entity.videoRatio = videoRatio
        entity.updatedAt = Date().toTimeString("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).toString()
        viewModel.saveRecording(entity)
    }

    /** The processing is over: the post screen takes the result. */
    fun finishRecording() {
        // Stops the ticker and drops the global callback before leaving, as onDestroy also does.
        progressTimer?.cancel()
        Config.enableStatisticsCallback(null)
        val intent = Intent(this, PostActivity::class.java)
            .putExtra("file_name", fileName)
            .putExtra("folder_name", folderName)
            .putExtra("duration", durationSec)
            .putExtra("recording_entity_id", entityId)
        startActivityWithAnimation(intent)
        animateExit = false
        finish()
    }

    fun showLoginForm() {
        LoginFragment.newInstance(-1).show(supportFragmentManager, "LoginForm")
    }

    override fun onTabSelected(tab: Int) {}

    /**
     * The effect page's tone control sets the voice offset, which is applied to the preview at
     * once.
     */
    override fun onToneChanged(tone: Int) {
        rhythm = tone
        setPositionRhythm(rhythm)
    }

    /**
     * Same as moving the screen's own reverb bars.
     */
    override fun onReverbChanged(mix: Int, roomSize: Int) {
        processingCustomReverb(mix, roomSize)
    }

    /**
     * Any id other than the two radio buttons means no effect.
     */
    override fun onEffectSelected(effectId: Int) {
        effectType = when (effectId) {
            R.id.rbStudio -> 1
            R.id.rbCustom -> 2
            else -> 0
        }
    }

    /**
     * Changes the live preview at once; the same fields feed the next mix.
     */
    override fun onVolumeChanged(musicVolume: Int, voiceVolume: Int) {
        this.musicVolume = musicVolume
        this.voiceVolume = voiceVolume
        musicPlayer?.setVolume(musicVolume / 100f, musicVolume / 100f)
        voicePlayer?.setVolume(voiceVolume / 100f, voiceVolume / 100f)
    }

    override fun onBackgroundSelected(item: Background) {
        // item.value is used as a file path and replaces videoPath, so the merge puts the sound on
        // the chosen video.
        videoPath = item.value
        hasCustomBackground = true
        showVideo(item.value)
    }

    override fun onPause() {
        super.onPause()
        // Goes through togglePlayPause so the icon and the ticker follow the pause.
        if (isPlaying) togglePlayPause()
    }

    override fun onDestroy() {
        // Every player is released here, including previews that never finished preparing.
        progressTimer?.cancel()
        Config.enableStatisticsCallback(null)
        musicPlayer?.release()
        voicePlayer?.release()
        mainPlayer?.release()
        duetPlayer?.release()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_FILE_NAME = "file_name"
        private const val EXTRA_FOLDER_NAME = "folder_name"
        private const val EXTRA_ENTITY_ID = "recording_entity_id"
        private const val EXTRA_IS_DRAFT = "is_draft"
        /**
         * rhythm arrives under the tone_offset key, while tone arrives under tone.
         */
        private const val EXTRA_RHYTHM = "tone_offset"
        private const val EXTRA_TONE = "tone"
        private const val EXTRA_DURATION = "duration"
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_FORMAT = "format"
        private const val EXTRA_VIDEO_RATIO = "video_ratio"

        /**
         * JvmStatic lets Java callers use ProcessActivity.createIntent directly.
         */
        @JvmStatic
        fun createIntent(
            context: Context, fileName: String, folderName: String, entityId: Long, isDraft: Boolean,
            rhythm: Int, tone: Int, duration: Int, type: Int, format: Int, videoRatio: Int
        ): Intent = Intent(context, ProcessActivity::class.java)
            .putExtra(EXTRA_FILE_NAME, fileName)
            .putExtra(EXTRA_FOLDER_NAME, folderName)
            .putExtra(EXTRA_ENTITY_ID, entityId)
            .putExtra(EXTRA_IS_DRAFT, isDraft)
            .putExtra(EXTRA_RHYTHM, rhythm)
            .putExtra(EXTRA_TONE, tone)
            .putExtra(EXTRA_DURATION, duration)
            .putExtra(EXTRA_TYPE, type)
            .putExtra(EXTRA_FORMAT, format)
            .putExtra(EXTRA_VIDEO_RATIO, videoRatio)
    }
}
