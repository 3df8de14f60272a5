/*
 * Shows the recordings that joined one duet, under a header with the duet owner's profile, and
 * lets the viewer join that duet. onCreate reads the duet and user from the intent extras. Before
 * the base class's onCreate runs, it passes the duet id and recording type 5 to the
 * RecordingViewModel and the owner's avatar to JoinedDuetAdapter. It then fills the header and
 * toolbar from the extras. The Join button opens SingActivity for the duet's song and recording,
 * and onEmpty shows a no-recordings message in the status view.
 */
package mtp.media.karaoke.ui.screen.duet.owner

import app.ui.navigation.NavigationHelper
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import app.databinding.ListScreenBinding
import app.ui.base.BaseListAdapter
import app.ui.base.BaseLoadMoreRefreshFragment
import app.duet.owner.joined.JoinedDuetAdapter
import app.duet.owner.joined.PlayRecordingClick
import app.karaoke.recording.RecordingViewModel
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.levelBackground
import app.cache.dao.loadImage
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setMarginTop
import app.cache.dao.setSingleClick
import app.cache.dao.show
import com.google.android.material.appbar.AppBarLayout
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Duet
import mtp.media.karaoke.data.model.Recording
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.sing.SingActivity
import mtp.media.karaoke.ui.widgets.BackgroundMessageView

class DuetOwnerActivity : BaseLoadMoreRefreshFragment<ListScreenBinding, RecordingViewModel, Recording>() {

    /**
     * Read from the "duet" extra in onCreate. If the extra is missing it stays null: the id sent
     * to the view model is then null and the Join button does nothing.
     */
    @JvmField
    var duet: Duet? = null
    override fun getLayoutId(): Int = R.layout.duet_owner_activity

    @JvmField
    var user: User? = null

    /**
     * Created on first access without locking, which holds while it is only touched from the main
     * thread; onCreate is the first to touch it.
     */
    override val viewModel: RecordingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(RecordingViewModel::class, null, null)
    }
    /**
     * One instance for the activity's lifetime, so every createAdapter call returns the same
     * adapter and the avatar set in onCreate reaches the list.
     */
    private val adapter by lazy {
        JoinedDuetAdapter(
                PlayRecordingClick(this)
        )
    }

    /**
     * Makes the status view visible and fills it with the empty-recordings icon and text; the safe
     * calls skip both steps if the layout has no statusView.
     */
    override fun onEmpty() {
        findViewById<BackgroundMessageView>(R.id.statusView)?.show()
        findViewById<BackgroundMessageView>(R.id.statusView)?.showMessage(R.drawable.ic_no_song, R.string.message_recording_empty, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        duet = intent.extras?.getParcelable<Duet>("duet")
        // The duet id, recording type and adapter avatar are all set before super.onCreate, so
        // they are already in place when the base class's setup runs.
        viewModel.duetId.value = duet?.id
        viewModel.recordingType.value = 5
        user = intent.extras?.getParcelable<User>("user")
        (createAdapter() as JoinedDuetAdapter).avatarUrl = user?.avatar
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        val statusBarHeight = getStatusBarHeight()
        // The app bar is pushed down by the status bar height because the status bar was just made
        // transparent; the !! throws if the layout lacks appBar.
        val layout = findViewById<AppBarLayout>(R.id.appBar)!!
        layout.setMarginTop(statusBarHeight)

        setSupportActionBar(findViewById(R.id.toolbar))
        val songName = intent.getStringExtra("recording_name")
        val message = intent.getStringExtra("message")
        supportActionBar?.title = songName
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        findViewById<TextView>(R.id.txtFullName)!!.text = user?.fullName
        findViewById<TextView>(R.id.txtMessage)!!.text = message
        findViewById<AppCompatImageView>(R.id.avatar)!!.loadImage(url = user?.avatar, circleCrop = true)
        // A null user or level shows as 0, and the same value chooses the label's background.
        val level = user?.level ?: 0
        findViewById<TextView>(R.id.lblLevel)!!.text = level.toString()
        findViewById<TextView>(R.id.lblLevel)!!.levelBackground(level)
        // A missing duet shows a joined count of 0.
        findViewById<TextView>(R.id.lblCountDuet)!!.text = String.format(getString(R.string.msg_duet_joined_count), duet?.joinCount
            ?: 0)
        findViewById<TextView>(R.id.btnJoin)!!.setSingleClick {
            // With no duet the click does nothing; otherwise the song id, the value 2 and the
            // duet's recording id go to SingActivity.createIntent.
            duet?.let {
                val intent = SingActivity.createIntent(this, it.songId, 2, it.recordingId)
                startActivityWithAnimation(intent)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow is consumed here and handed to NavigationHelper instead of the default
            // handling.
            android.R.id.home -> {
                NavigationHelper.onHomeSelected()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun createAdapter(): BaseListAdapter<Recording, out ViewDataBinding> {
        return adapter
    }

    companion object
}
