/*
 * Tests the player's share sheet. openShare() waits for the owner's name, taps share and waits
 * until the ShareFragment tagged share_popup lists seven targets. target() finds a cell by the
 * item id in the adapter's current list, not by position. Each target is checked by what it hands
 * off: the clipboard for copy link, a started activity or chooser for message, email and more.
 * Facebook starts a FacebookActivity for result, and its reply decides whether the server's
 * share_count rises. Every link carries the sharer's from_user_id and a share_type naming the
 * target.
 */
package mtp.media.karaoke.ui.screen.playing

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SimpleItemBinding
import app.share.ShareFragment
import app.share.ShareItemAdapter
import com.facebook.FacebookActivity
import com.facebook.share.widget.ShareDialogBase
import mtp.media.karaoke.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The player's share sheet: copy link, the other apps, and Facebook shares counted on the server. */
@RunWith(RobolectricTestRunner::class)
class PlayingShareTest : PlayerTest() {

    /**
     * These are item ids looked up by target(), not adapter positions.
     */
    val facebook = 1; val message = 3; val email = 4; val copyLink = 5; val more = 6

    @Test
    fun copiesTheRecordingsLinkWithTheSharer() {
        signIn(2)
        val player = openPlayer("Golden Hour")
        val sheet = openShare(player)
        click(target(sheet, copyLink))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val link = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // Shares made by signed-in user 2 always carry from_user_id=100002 right after the app
        // parameter.
        assertTrue(link, link.startsWith(player.viewModel.recording.value!!.shareUrl + "?app=singalong&from_user_id=100002&"))
        assertTrue(link, link.endsWith("&share_type=copylink"))
        assertEquals(app.getString(R.string.msg_copy_link), ShadowToast.getTextOfLatestToast())
        // Copying the link closes the sheet.
        assertTrue(!sheet.isAdded)
    }

    @Test
    fun aFacebookShareThatSucceedsIsCounted() {
        signIn(2)
        val player = openPlayer("Golden Hour")
        val shares = server.state().recordings[4]!!.share_count
        val sheet = openShare(player)
        click(target(sheet, facebook))
        // The Facebook share runs as an activity for result, so the outcome arrives through that
        // result.
        val started = shadowOf(player).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, started.intent.component!!.className)
        // The link passed to Facebook also names the sharer.
        assertTrue("from_user_id=100002" in started.intent.getStringExtra(ShareDialogBase.EXTRA_CONTENT_URL)!!)
        // An OK result with a post id counts as a successful share.
        shadowOf(player).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(ShareDialogBase.EXTRA_POST_ID, "p1"))
        waitFor("counted") { server.state().recordings[4]!!.share_count == shares + 1 }
        assertEquals(app.getString(R.string.msg_share_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCancelledFacebookShareIsNotCounted() {
        signIn(2)
        val player = openPlayer("Golden Hour")
        val shares = server.state().recordings[4]!!.share_count
        click(target(openShare(player), facebook))
        val started = shadowOf(player).nextStartedActivityForResult
        // A cancelled result carries no data at all.
        shadowOf(player).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        // Leaves time for a wrongly sent count request before share_count is compared.
        idle(300)
        assertEquals(app.getString(R.string.msg_share_canceled), ShadowToast.getTextOfLatestToast())
        assertEquals(shares, server.state().recordings[4]!!.share_count)
    }

    @Test
    fun messageEmailAndMoreHandTheLinkToOtherApps() {
        signIn(2)
        val player = openPlayer("Golden Hour")
        val sheet = openShare(player)
        click(target(sheet, message))
        val sms = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sms.action)
        // The SMS body is a VIEW intent extra. Its link ends with lang, region and
        // share_type=message.
        assertTrue(sms.getStringExtra("sms_body")!!.endsWith("from_user_id=100002&lang=en&region=US&share_type=message"))
        click(target(sheet, email))
        val mail = shadowOf(player).nextStartedActivity
        // Email goes through a bare mailto: URI with the link in EXTRA_TEXT.
        assertEquals("mailto:", mail.data.toString())
        assertTrue("share_type=email" in mail.getStringExtra(Intent.EXTRA_TEXT)!!)
        click(target(sheet, more))
        val chooser = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // More wraps an ACTION_SEND intent inside a chooser's EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue("share_type=more" in send.getStringExtra(Intent.EXTRA_TEXT)!!)
    }

    // --- the share sheet

    fun openShare(player: PlayingActivity): ShareFragment {
        waitFor { "Alice Nguyen" in texts(player) }
        click(player.findViewById(R.id.btnShare)!!)
        val sheet = player.supportFragmentManager.findFragmentByTag("share_popup") as ShareFragment
        // The count reads 0 while the sheet has no view yet, so the check keeps failing until all
        // seven targets are bound.
        waitFor("targets") { (sheet.view?.findViewById<RecyclerView>(R.id.recyclerViewShare)?.adapter?.itemCount ?: 0) == 7 }
        return sheet
    }

    /** The sheet's cell for the share target with the given id. */
    fun target(sheet: ShareFragment, id: Int): android.view.View {
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerViewShare)!!
        // first() throws if no target has that id.
        val position = (0 until list.adapter!!.itemCount).first { (list.adapter as ShareItemAdapter).currentList[it].id == id }
        return list.row<SimpleItemBinding>(position).root
    }
}
