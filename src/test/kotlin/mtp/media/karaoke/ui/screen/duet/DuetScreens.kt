package mtp.media.karaoke.ui.screen.duet

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.databinding.RecordingDetailBindingBase
import app.databinding.RecordingItemBinding2
import app.profile.ui.ProfileRecordingFragment
import app.duet.invite.DuetInviteFragment
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.process.PostActivity
import mtp.media.karaoke.ui.screen.process.ProcessActivity
import mtp.media.karaoke.ui.screen.sing.SingActivity
import mtp.media.karaoke.ui.screen.sing.SingScreens
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Drives the duet screens from the app's start. */
abstract class DuetScreens : SingScreens() {

    /** The catalogue's duet button: the duets screen, its list of open duets shown. */
    fun openDuets(): DuetActivity {
        val main = launchMain()
        click(main.findViewById(R.id.btnDuet)!!)
        return next(main, DuetActivity::class.java)
    }

    /** The rows of the duet list on the shown page. */
    fun rows(duets: DuetActivity): List<RecordingItemBinding2> {
        val page = duets.supportFragmentManager.fragments.filterIsInstance<DuetInviteFragment>()
            .firstOrNull { it.isResumed } ?: return emptyList()
        val list = layOut(page.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!)
        return (0 until list.childCount).map { androidx.databinding.DataBindingUtil.getBinding<RecordingItemBinding2>(list.getChildAt(it))!! }
    }

    /** The row of recording [id] on the recordings page of the profile shown in [screen] (own profile tab, or a user's). */
    fun profileRow(screen: FragmentActivity, id: Int): RecordingDetailBindingBase {
        fun page() = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<ProfileRecordingFragment>().firstOrNull { it.arguments?.getInt("kind") == 3 && it.view != null }
        waitFor { page() != null }
        val list = page()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        fun row() = (0 until layOut(list).childCount).map { DataBindingUtil.getBinding<RecordingDetailBindingBase>(list.getChildAt(it))!! }
            .firstOrNull { it.recording?.id == id }
        waitFor { row() != null }
        return row()!!
    }

    /** Lays a list out tall enough for all its rows to be shown. */
    fun layOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list
    }

    /** Sings on the sing screen until the song's video ends, mixes, and posts with [message]; the post screen. */
    fun singAndPost(sing: SingActivity, message: String): PostActivity {
        waitFor { sing.isPreloaded && sing.isPlayerReady }
        click(sing.findViewById(R.id.btnRecording)!!)
        waitFor { shadowOf(sing).peekNextStartedActivity() != null }
        val process = next(sing, ProcessActivity::class.java)
        waitFor { process.viewModel.recordingEntityLiveData.value != null }
        val post = postFrom(process)
        post.findViewById<EditText>(R.id.message)!!.setText(message)
        click(post.findViewById(R.id.btnPost)!!)
        waitFor(30) { post.isFinishing }
        return post
    }
}
