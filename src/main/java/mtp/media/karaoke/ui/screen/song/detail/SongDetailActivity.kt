/*
 * Shows one song passed in the launching intent, with a tab pager of recording rankings for that
 * song and a button that starts singing it. onCreate does all setup in order: status bar and
 * margins, an app bar offset listener that is given this activity, the song from the intent pushed
 * into the view model, then the pager and tabs. The public scroll fields feed updateStatusBar,
 * which reads them to choose icon style and bar color. The sing button either starts singing
 * directly or first asks solo versus duet in a bottom sheet.
 */
package mtp.media.karaoke.ui.screen.song.detail

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setMarginTop
import app.cache.dao.setSingleClick
import app.ui.base.BaseActivity
import app.ui.base.BaseViewModel
import j.a.a.a.a.recording.ranking.RecordingRankingPagerAdapter
import app.ui.songdetail.SongDetailOffsetListener
import app.ui.songdetail.SongDetailTabConfigurator
import app.ui.songdetail.SongDetailViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.synthetic.main.song_detail_activity.*
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Song
import mtp.media.karaoke.ui.screen.sing.SingActivity
import unnamed.SongDetailAction

class SongDetailActivity : BaseActivity<androidx.databinding.ViewDataBinding, SongDetailViewModel>() {
    /**
     * Null when the intent has no "song" extra; then no pager is set up and the sing button does
     * nothing.
     */
    var song: Song? = null

    /**
     * Compared against 50 in updateStatusBar to choose dark or light status bar icons.
     */
    var scrollOffset: Int = 0
    /**
     * Blend fraction for the status bar color: 0 gives transparent, 1 gives white.
     */
    var scrollFraction: Float = 0F

    /**
     * Pixel size of R.dimen.dp_100, set in onCreate and also used as the starting scrollOffset.
     */
    var maxScrollOffset = 0

    override fun getLayoutId(): Int {
        return R.layout.song_detail_activity
    }

    override val viewModel: SongDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(SongDetailViewModel::class, null, null)
    }


    /**
     * Reads the current scroll fields, so they must be set before calling; it can be called again
     * whenever they change.
     */
    fun updateStatusBar() {
        if (scrollOffset >= 50) {
            makeStatusBarTransparent(darkIcon = true)
        } else {
            makeStatusBarTransparent()
        }

        // ArgbEvaluator blends each ARGB channel linearly, so a fraction of 0.5 gives a
        // half-transparent color midway between transparent and white.
        window.statusBarColor = ArgbEvaluator().evaluate(scrollFraction, android.graphics.Color.TRANSPARENT, ContextCompat.getColor(this, R.color.white)) as Int
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()

        toolbar.setMarginTop(getStatusBarHeight())
        // The extra 65 is added to the status bar height, which pushes the content further down
        // than the toolbar.
        songDetailLayout.setMarginTop(getStatusBarHeight() + 65)

        toolbarTitle.isSelected = true

        maxScrollOffset = resources.getDimensionPixelSize(R.dimen.dp_100)
        // With scrollFraction still 0, the first update gives a transparent bar with dark icons,
        // as long as dp_100 resolves to at least 50 px.
        scrollOffset = maxScrollOffset

        updateStatusBar()

        (findViewById<AppBarLayout>(R.id.appBarLayout)!!).addOnOffsetChangedListener(
            SongDetailOffsetListener(this)
        )

        song = intent.extras?.getParcelable("song")
        // Sets the view model's selectedSong even when it is null.
        viewModel.selectedSong.value = song

        song?.let {
            val adapter = RecordingRankingPagerAdapter(this, it.id)
            pages.adapter = adapter

            TabLayoutMediator(
                tabs,
                pages,
                SongDetailTabConfigurator(this)
            ).attach()
        }

        btnBack.setSingleClick {
            onBackPressedDispatcher.onBackPressed()
        }

        btnSing.setSingleClick {
            song?.let { song ->
                if (song.duet_singer == 0) {
                    val view = layoutInflater.inflate(R.layout.bottom_sheet_sing_question, null)
                    val dialog = BottomSheetDialog(this@SongDetailActivity)
                    dialog.setContentView(view)
                    dialog.show()

                    // Solo is given action code 0 and duet code 1, and both get the same song and
                    // the open dialog.
                    view.findViewById<LinearLayout>(R.id.optionSolo)!!.setSingleClick(
                        SongDetailAction(0, this@SongDetailActivity, song, dialog)
                    )

                    view.findViewById<LinearLayout>(R.id.optionDuet)!!.setSingleClick(
                        SongDetailAction(1, this@SongDetailActivity, song, dialog)
                    )
                } else {
                    startActivityWithAnimation(SingActivity.createIntent(this@SongDetailActivity, song.id))
                }
            }
        }
    }

    companion object
}
