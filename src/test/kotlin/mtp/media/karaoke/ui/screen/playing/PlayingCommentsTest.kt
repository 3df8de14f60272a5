/*
 * Drives the player's comment tab through Robolectric against the in-process server. Each test
 * signs in a user, opens the recording titled Golden Hour (recording 4) and waits until comments()
 * sees three rows, then acts on the screen. It checks both server.state() and the rows that
 * messages() reads back. Per-comment actions go through longPress(), which returns the container
 * of the menu dialog's items. The server starts with four comments stored, while only three are
 * listed, so the counts asserted here depend on that starting data.
 */
package mtp.media.karaoke.ui.screen.playing

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentAdapter
import app.databinding.CommentItemBinding
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The player's comment tab: list, post, reply, like, and the comment menu. */
@RunWith(RobolectricTestRunner::class)
class PlayingCommentsTest : PlayerTest() {

    @Test
    fun listsTheCommentsAndPostsOne() {
        // User 4 must end up as the posted comment's user_id. Recording 4 is the content_id.
        signIn(4)
        val player = openPlayer("Golden Hour")
        val list = comments(player, 3)
        // The list shows the newest comment first, which is why the posted one is later expected
        // at the top rather than the bottom.
        assertEquals(listOf("@Bao Tran Thank you!", "Great job", "Lovely voice!"), messages(list))
        player.findViewById<EditText>(R.id.writeComment)!!.setText("So good")
        click(player.findViewById(R.id.btnSendComment)!!)
        // The request and the list refresh happen one after the other, so the server is checked
        // first and the row afterwards.
        waitFor("posted") { server.state().comments.values.any { it.message == "So good" && it.user_id == 4 && it.content_id == 4 } }
        waitFor("listed") { messages(list).firstOrNull() == "So good" }
        // A successful send empties the input box.
        assertEquals("", player.findViewById<EditText>(R.id.writeComment)!!.text.toString())
    }

    @Test
    fun anEmptyCommentIsRefused() {
        signIn(4)
        val player = openPlayer("Golden Hour")
        comments(player, 3)
        // Whitespace-only text counts as empty: it yields the "enter a comment" toast instead of a
        // request.
        player.findViewById<EditText>(R.id.writeComment)!!.setText("   ")
        click(player.findViewById(R.id.btnSendComment)!!)
        assertEquals(app.getString(R.string.msg_enter_comment_require), ShadowToast.getTextOfLatestToast())
        // Gives a wrongly sent request time to land before asserting that the store still holds
        // its starting four comments.
        idle(300)
        assertEquals(4, server.state().comments.size)
    }

    @Test
    fun repliesToACommentFromItsMenu() {
        signIn(4)
        val player = openPlayer("Golden Hour")
        val list = comments(player, 3)
        // The third row belongs to someone else, so its menu hides Delete for user 4.
        val menu = longPress(list, 2)
        assertEquals(View.GONE, menu.findViewById<View>(R.id.menuDelete)!!.visibility)
        tap(menu.findViewById(R.id.menuReply)!!)
        val input = player.findViewById<EditText>(R.id.writeComment)!!
        // Choosing Reply turns the input's hint into "Reply @" plus the quoted author's name.
        assertEquals("Reply @Bao Tran", input.hint.toString())
        input.setText("Thanks")
        click(player.findViewById(R.id.btnSendComment)!!)
        // The reply is stored under thread 1 while quoting comment 2. It also raises the thread's
        // reply_count to 2.
        waitFor("reply") { server.state().comments.values.any { it.message == "Thanks" && it.parent_id == 1 && it.quote_id == 2 } }
        assertEquals(2, server.state().comments[1]!!.reply_count)
    }

    @Test
    fun likesAComment() {
        signIn(4)
        val player = openPlayer("Golden Hour")
        val list = comments(player, 3)
        // Tapping the row's imageAvatar is the action that likes comment 2 here; the result is
        // checked through likers with type "c".
        tap(list.row<CommentItemBinding>(1).imageAvatar)
        waitFor("liked") { 4 in server.state().likers("c", 2) }
        // the author's notification opens the comment's recording (sub_content_id)
        assertTrue(server.state().notifications.values.any { it.type == "like_comment" && it.content_id == 2 && it.sub_content_id == 4 })
        assertEquals(1, server.state().comments[2]!!.like_count)
        // The row's textReply view shows the new like count, 1.
        assertEquals("1", list.row<CommentItemBinding>(1).textReply.text.toString())
    }

    @Test
    fun theMenuCopiesAndReportsAComment() {
        signIn(4)
        val player = openPlayer("Golden Hour")
        val list = comments(player, 3)
        // Row 1 is comment 2, "Great job". Copy puts its message text on the system clipboard.
        tap(longPress(list, 1).findViewById(R.id.menuCopy)!!)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Great job", clipboard.primaryClip!!.getItemAt(0).text.toString())
        tap(longPress(list, 1).findViewById(R.id.menuReport)!!)
        // Report opens WebViewActivity. Its "url" extra names the comment with content_type=c.
        val report = shadowOf(player).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, report.component!!.className)
        assertTrue("content_id=2&content_type=c" in report.getStringExtra("url")!!)
    }

    @Test
    fun theAuthorDeletesTheirComment() {
        // User 1 wrote the top row, comment 3, which is a reply in thread 1, so the menu offers
        // Delete.
        signIn(1)
        val player = openPlayer("Golden Hour")
        val list = comments(player, 3)
        tap(longPress(list, 0).findViewById(R.id.menuDelete)!!)
        waitFor("deleted") { 3 !in server.state().comments }
        waitFor("gone from the list") { messages(list) == listOf("Great job", "Lovely voice!") }
        // Deleting the reply lowers the thread's reply_count from 1 to 0.
        assertEquals(0, server.state().comments[1]!!.reply_count)
        // The menu dialog closes once the delete is chosen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    // --- the comment tab

    fun comments(player: PlayingActivity, count: Int): RecyclerView {
        // Returns the RecyclerView whose adapter is a CommentAdapter. The check passes only once
        // that adapter holds exactly count items, so a wrong count keeps failing rather than
        // returning early.
        waitFor("comments") { findList<CommentAdapter>(player.window.decorView)?.adapter?.itemCount == count }
        return findList<CommentAdapter>(player.window.decorView)!!
    }

    fun messages(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.row<CommentItemBinding>(it).textTime.text.toString().trimEnd('\u200b') }

    /** A long press on the row's message; returns the comment menu it opens. */
    fun longPress(list: RecyclerView, position: Int): View {
        // performLongClick returns true only if a listener took the press. A false return means no
        // menu was opened.
        assertTrue(list.row<CommentItemBinding>(position).textTime.performLongClick())
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The parent of menuReply is the layout that also holds menuDelete, menuCopy and
        // menuReport.
        return dialog.findViewById<View>(R.id.menuReply)!!.parent as View
    }
}
