/*
 * Lets the user split a song's timeline into duet parts while a YouTube player plays. Each singer
 * button press closes the current segment at the seek bar position and opens a new one for singer
 * A, B or C that runs to the end. Segments are loaded from shared preferences, keyed by song id,
 * once the song reaches the view model's live data. They are redrawn as coloured progress items on
 * the seek bar. Start saves the list as JSON under the same key and opens the sing screen.
 */
package mtp.media.karaoke.ui.screen.duet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import app.databinding.BaseTabsBinding
import app.ui.base.BaseActivity
import app.duet.create.DuetPlayerListener
import app.sing.async.SingViewModel
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setMarginTop
import app.cache.dao.setSingleClick
import app.storage.prefs.PrefsHolder
import app.seekbar.ProgressItem
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.google.gson.GsonBuilder
import kotlinx.android.synthetic.main.duet_create_activity.*
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.DuetSegment
import mtp.media.karaoke.data.model.Song
import mtp.media.karaoke.ui.screen.sing.SingActivity

class DuetCreateActivity : BaseActivity<BaseTabsBinding, SingViewModel>() {

    var youTubePlayerTracker: YouTubePlayer? = null
    var duration = 0f
    lateinit var mProgressItem: ProgressItem
    var song: Song? = null
    var selectedDuet = "A"

    val progressItems = arrayListOf<ProgressItem>()
    val segments = arrayListOf<DuetSegment>()

    var preferencesKey = ""

    companion object {
        fun createIntent(context: Context, song: Song): Intent {
            val duetCreateIntent = Intent(context, DuetCreateActivity::class.java)
            duetCreateIntent.putExtra("song", song)
            return duetCreateIntent
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.duet_create_activity
    }

    /**
     * Makes the newest segment end at curTime. If curTime is not after that segment's start, the
     * segment is dropped and the check repeats on the one before. Every path returns true,
     * including an empty list. Example: with A 0–100 and B 40–100, curTime 30 drops B and sets A's
     * end to 30.
     */
    fun updateLastSegment(curTime: Float): Boolean {
        return if (segments.size > 0) {
            val lastSegment = segments.last()
            if (curTime > lastSegment.s) {
                //update e
                lastSegment.e = curTime
                true
            } else {
                //curTime is not after the start of lastSegment
                // -> drop it and update the seg before lastSegment
                segments.remove(lastSegment)
                updateLastSegment(curTime)
            }
        } else true
    }

    fun rebuildProgressItems() {
        progressItems.clear()

        // An empty list gets one segment for the selected singer covering 0 to duration, so the
        // bar always shows at least one part.
        if (segments.size <= 0) segments.add(DuetSegment(selectedDuet, 0f, duration))

        for (segment in segments) {
            mProgressItem = ProgressItem()
            // The share of the whole duration, e.g. a segment from 20 to 50 with duration 200
            // gives 15.
            mProgressItem.percent = ((segment.e - segment.s) / duration) * 100

            // "C" is the value the AB button stores; any other name leaves the item's default
            // colour.
            when (segment.n) {
                "A" -> {
                    mProgressItem.color = R.color.header_color
                }
                "B" -> {
                    mProgressItem.color = R.color.pink_A400
                }
                "C" -> {
                    mProgressItem.color = R.color.deep_purple_700
                }
            }

            progressItems.add(mProgressItem)
        }

        seekBar.progressItems = progressItems
        seekBar.invalidate()
    }

    private fun hasOverlap(): Boolean {
        var overlap = false
        segments.forEach {
            // True when the seek bar lies strictly inside a segment that ends before duration, so
            // the last segment, which is still open to the end, is skipped.
            if (seekBar.progress > it.s && seekBar.progress < it.e && it.e < duration) {
                overlap = true
            }
        }
        return overlap
    }

    private fun addSegment() {
        val curTime = seekBar.progress.toFloat()

        // The new segment starts at the current position and runs to duration; it becomes the open
        // last segment that the next press shortens.
        if (updateLastSegment(curTime)) segments.add(DuetSegment (selectedDuet, curTime, duration))

        rebuildProgressItems()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        makeStatusBarTransparent(true, false)

        toolbar.setMarginTop(getStatusBarHeight())
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setTitle(R.string.title_duet_create)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        song = intent.extras?.getParcelable("song")

        viewModel.songLiveData.postValue(song)

        viewModel.songLiveData.observe(this, Observer { song ->
            preferencesKey = "duet_segment_${song.id}"

            // The stored JSON is read back as an untyped list. Each element is then turned into
            // text and parsed again as a DuetSegment. When the key has no stored value, nothing is
            // added.
            val segmentsJson = GsonBuilder().create().fromJson(PrefsHolder.preferences.getString(preferencesKey, null), ArrayList::class.java) as ArrayList<*>?

            segmentsJson?.forEach {
                segments.add(GsonBuilder().create().fromJson(it.toString(), DuetSegment::class.java))
            }
            // The singer of the last stored part is the one selected, as when it was marked.
            segments.lastOrNull()?.let { selectedDuet = it.n }

            // The player view is bound to the lifecycle and given its listener only after the song
            // is known.
            lifecycle.addObserver(youTubePlayerView)
            youTubePlayerView.addYouTubePlayerListener(DuetPlayerListener(this))
        })

        youTubePlayerView.getPlayerUiController().showFullscreenButton(false)
        youTubePlayerView.getPlayerUiController().showYouTubeButton(false)
        youTubePlayerView.getPlayerUiController().showMenuButton(false)
        youTubePlayerView.getPlayerUiController().showVideoTitle(false)
        youTubePlayerView.getPlayerUiController().showBufferingProgress(false)
        youTubePlayerView.getPlayerUiController().showSeekBar(false)
        youTubePlayerView.getPlayerUiController().showPlayPauseButton(true)

        btnDuetA.setSingleClick {
            // A press acts only when it switches singer, or when hasOverlap finds the bar inside a
            // closed segment.
            if (selectedDuet != "A" || hasOverlap()) {
                selectedDuet = "A"
                addSegment ()
            }
        }

        btnDuetB.setSingleClick {
            if (selectedDuet != "B" || hasOverlap()) {
                selectedDuet = "B"
                addSegment()
            }
        }

        btnDuetAB.setSingleClick {
            if (selectedDuet != "C" || hasOverlap()) {
                selectedDuet = "C"
                addSegment()
            }
        }

        btnStart.setSingleClick {
            if (segments.size > 0) {
                // With no segments nothing happens. Otherwise the list is saved for the loader
                // above, then the sing screen opens for the song's id.
                PrefsHolder.preferences.edit().putString(preferencesKey, GsonBuilder().create().toJson(segments)).apply()

                song?.apply {
                    val singActivityIntent = SingActivity.createIntent(this@DuetCreateActivity, id, 1)
                    startActivityWithAnimation(singActivityIntent)
                }
            }
        }
    }

    override val viewModel: SingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(SingViewModel::class)
    }
}
