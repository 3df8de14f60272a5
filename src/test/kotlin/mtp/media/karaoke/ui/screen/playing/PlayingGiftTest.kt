/*
 * Checks sending gifts from the player's gift sheet. openGifts() waits for the owner's name, taps
 * the gift button and waits until the GiftFragment tagged GiftPopup lists eight gifts; gift() then
 * picks a cell by its adapter slot. Each test confirms what the server stored (presents, balances
 * and notifications). It also checks the user copy kept in preferences under current_user, which
 * storedUser() parses with Gson, and the ranking the view model exposes. User 3 has enough coins
 * and diamonds and user 2 has too few, so the user signed in decides whether a send goes through.
 */
package mtp.media.karaoke.ui.screen.playing

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseGiftBinding
import app.gift.GiftFragment
import app.storage.prefs.PrefsHolder
import com.google.gson.Gson
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.wallet.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Sending a gift from the player: the gift sheet, balances, and the ranking it feeds. */
@RunWith(RobolectricTestRunner::class)
class PlayingGiftTest : PlayerTest() {

    // The sheet fills a page of 4 x 2 slots column by column and shows the gifts row by row, in
    // the server's order: Rose 0, Teddy Bear 2, Ring 4, Crown 6 along the top row.
    val rose = 0; val teddy = 2; val ring = 4; val crown = 6

    @Test
    fun sendsFiveTeddyBearsForTheRecording() {
        // User 3 starts with 1000 coins; the diamond test shows that balance left untouched.
        signIn(3)
        val player = openPlayer("Golden Hour")
        val sheet = openGifts(player)
        click(gift(sheet, teddy))
        // Spinner index 1 picks a quantity of 5. The label shows +25 EXP, and the coins drop from
        // 1000 to 750, which is 50 per bear.
        sheet.requireView().findViewById<Spinner>(R.id.spinner)!!.setSelection(1)
        idle()
        assertEquals("+25 EXP for this gift", sheet.requireView().findViewById<TextView>(R.id.lblExpSendGift)!!.text.toString())
        click(sheet.requireView().findViewById(R.id.btnActionSendGift)!!)
        waitFor("sent") { server.state().presents.values.any { it.user_id == 3 && it.recording_id == 4 && it.gift_id == 2 && it.quantity == 5 } }
        assertEquals(750, server.state().users[3]!!.coins)
        assertTrue(server.state().notifications.values.any { it.type == "receive_gift" && it.content_id == 4 })
        // The balance kept in preferences is refreshed after the send, not only the server's.
        waitFor("stored balance") { storedUser().coins == 750 }
        // The sender appears in the recording's gift ranking. The top sender's name, Chi Le, is
        // user 3.
        waitFor("ranking") { player.viewModel.presents.value!!.any { it.user?.id == 3 } }
        assertEquals("Chi Le", player.findViewById<TextView>(R.id.senderFullName)!!.text.toString())
        // Sending dismisses the sheet: it is either being removed or already gone.
        assertTrue(sheet.isRemoving || !sheet.isAdded)
        // The panel that slid in with the gift slides out again a few seconds later.
        val panel = player.findViewById<View>(R.id.giftAnimationView)!!
        val slideIn = panel.animation
        idle(3500)
        // A new animation replacing the slide-in one after 3.5 s shows the panel was animated out
        // again.
        assertTrue(panel.animation !== slideIn)
    }

    @Test
    fun diamondGiftsTakeDiamonds() {
        signIn(3)
        val player = openPlayer("Golden Hour")
        val sheet = openGifts(player)
        // The crown is gift 4, paid in diamonds. It lowers user 3's diamonds to 180 and leaves the
        // 1000 coins as they were.
        click(gift(sheet, crown))
        click(sheet.requireView().findViewById(R.id.btnActionSendGift)!!)
        waitFor("sent") { server.state().presents.values.any { it.user_id == 3 && it.gift_id == 4 } }
        waitFor("stored balance") { storedUser().diamonds == 180 }
        assertEquals(1000, storedUser().coins)
    }

    @Test
    fun tooFewCoinsSendsNothing() {
        // User 2 holds only 20 coins, fewer than one Teddy Bear costs.
        signIn(2)
        val player = openPlayer("Golden Hour")
        val sheet = openGifts(player)
        // The present count is taken before the tap so that no new row can be detected afterwards.
        val presents = server.state().presents.size
        click(gift(sheet, teddy))
        click(sheet.requireView().findViewById(R.id.btnActionSendGift)!!)
        assertEquals(app.getString(R.string.msg_not_enough_coins), ShadowToast.getTextOfLatestToast())
        // Waits long enough for a wrongly sent request to arrive before comparing counts.
        idle(300)
        assertEquals(presents, server.state().presents.size)
        assertEquals(20, storedUser().coins)
    }

    @Test
    fun tooFewDiamondsOffersTheWallet() {
        signIn(2)
        val player = openPlayer("Golden Hour")
        val sheet = openGifts(player)
        // The ring is paid in diamonds, and user 2 has only 2, so the send is refused with a
        // dialog instead of a toast.
        click(gift(sheet, ring))
        click(sheet.requireView().findViewById(R.id.btnActionSendGift)!!)
        // The cast to the AppCompat AlertDialog gives access to its buttons.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(app.getString(R.string.msg_not_enough_diamonds), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        assertEquals(WalletActivity::class.java.name, shadowOf(player).nextStartedActivity.component!!.className)
        // The sheet's own recharge button leads to the wallet too, and neither path spends any
        // diamonds.
        click(sheet.requireView().findViewById(R.id.btnRecharge)!!)
        assertEquals(WalletActivity::class.java.name, shadowOf(player).nextStartedActivity.component!!.className)
        assertEquals(2, server.state().users[2]!!.diamonds)
    }

    @Test
    fun theSheetStaysOpenWhileTheRankingLoadsAndTheControlsHide() {
        signIn(3)
        val player = openPlayer("Golden Hour")
        val sheet = openGifts(player)
        // Setting presents to its own current value replays a ranking update without changing its
        // content.
        player.viewModel.presents.value = player.viewModel.presents.value
        // 7.5 s is long enough for the player controls to hide on their own; the open sheet must
        // survive both that and the ranking update.
        idle(7500)
        assertTrue(sheet.isAdded && sheet.dialog!!.isShowing)
        assertEquals(View.INVISIBLE, player.findViewById<View>(R.id.controlLayout)!!.visibility)
    }

    // --- the gift sheet

    fun openGifts(player: PlayingActivity): GiftFragment {
        // The owner's name showing means the recording has loaded, and the gift button needs that
        // before it can open the sheet.
        waitFor { "Alice Nguyen" in texts(player) }
        click(player.findViewById(R.id.btnSendGift)!!)
        val sheet = player.supportFragmentManager.findFragmentByTag("GiftPopup") as GiftFragment
        // The sheet is usable only once all eight gifts are bound.
        waitFor("gifts") { sheet.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 8 }
        return sheet
    }

    /**
     * Slot numbers are adapter positions, as laid out in the comment on the slot constants.
     */
    fun gift(sheet: GiftFragment, slot: Int): View =
        sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.row<BaseGiftBinding>(slot).root

    /**
     * Reads the user JSON that the app keeps under "current_user" in its shared preferences.
     */
    fun storedUser(): User = Gson().fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)
}
