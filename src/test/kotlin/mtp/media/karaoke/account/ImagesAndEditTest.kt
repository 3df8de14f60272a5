/*
 * Drives the profile screens of signed-in user 1 against the stub server through the account
 * Screens helpers. openProfile opens the profile tab, waits until the user's full name is shown,
 * and returns the single ProfileFragment. The tests edit the name, bio, birthday, gender and
 * avatar and check both the server's user and the user JSON kept in preferences. They map the
 * gender picker's items to codes, upload an image from a gallery result and delete it, and open
 * the image viewer from the images screen and from the profile's images tab. addServerImage seeds
 * images that point at the server's avatar file.
 */
package mtp.media.karaoke.account

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageItemBinding
import app.profile.ui.ProfileFragment
import app.storage.prefs.PrefsHolder
import com.google.gson.Gson
import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.R
import mtp.media.karaoke.account.Screens.click
import mtp.media.karaoke.account.Screens.follow
import mtp.media.karaoke.account.Screens.launchMain
import mtp.media.karaoke.account.Screens.tap
import mtp.media.karaoke.account.Screens.texts
import mtp.media.karaoke.account.Screens.waitFor
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.image.ImageActivity
import mtp.media.karaoke.ui.screen.profile.edit.ProfileEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.State
import testing.ServerTest
import java.io.File

/**
 * Extends ServerTest and takes its clicks, waits, row lookups and idling from the account Screens
 * helpers.
 */
@RunWith(RobolectricTestRunner::class)
class ImagesAndEditTest : ServerTest() {

    /**
     * Image rows of the activity's recycler_view, read through Screens.rows.
     */
    private fun rows(activity: Activity): List<ImageItemBinding> =
        Screens.rows(activity.findViewById<RecyclerView>(R.id.recycler_view)!!)

    private fun openProfile(): Pair<MainActivity, ProfileFragment> {
        signIn(1)
        val main = launchMain()
        click(main, R.id.navigation_profile)
        waitFor("profile") { server.state().users[1]!!.full_name in texts(main) }
        // single fails if the fragments hold no ProfileFragment or more than one.
        return main to main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
    }

    /** Taps an item of the list dialog shown last. */
    private fun pick(item: Int) {
        val list = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        // performItemClick needs the row view, taken from the dialog's own adapter, to reach the
        // list's click listener; idle then lets the pick take effect.
        list.performItemClick(list.adapter.getView(item, null, list), item, item.toLong())
        Screens.idle()
    }

    /**
     * Builds an image of user 1 whose URL is the stub server's base plus the avatar path, stores
     * it in the server's state under id, and returns it.
     */
    private fun addServerImage(id: Int): State.Image = State.Image().apply {
        this.id = id; user_id = 1; image = server.baseUrl() + "/media/avatar.png"
        server.state().images[id] = this
    }

    /** Profile → edit: name, bio, birthday, gender and an avatar from the user's images, then save. */
    @Test
    fun editProfileSavesNameBirthdayGenderAndAvatar() {
        // Image 900 is user 1's only image, so the picker later holds a single row.
        val picked = addServerImage(900)
        val (main, profile) = openProfile()
        click(profile.requireView(), R.id.btnEditOrFollow)
        val edit = follow(main, ProfileEditActivity::class.java)
        Screens.idle()
        edit.findViewById<EditText>(R.id.editFullName)!!.setText("Alice N.")
        edit.findViewById<EditText>(R.id.editBio)!!.setText("Now singing jazz.")

        click(edit, R.id.txtBirthday)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months count from 0, so month 4 is May and the server must end with a
        // birthday that starts with 1995-05-17.
        picker.updateDate(1995, 4, 17)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        Screens.idle()

        click(edit, R.id.txtGender)
        // Item 0 is the male label, which genderPickerMapsItemsToCodes maps to code 1.
        pick(0)
        assertEquals(edit.getString(R.string.text_gender_male), edit.findViewById<android.widget.TextView>(R.id.txtGender)!!.text.toString())

        click(edit, R.id.imgAvatar)
        val images = follow(edit, ImageActivity::class.java)
        waitFor("images") { rows(images).isNotEmpty() }
        // Tapping the only image picks it and finishes ImageActivity, which returns to the edit
        // screen.
        tap(rows(images).single().imageView)
        assertTrue(images.isFinishing)

        click(edit, R.id.btnSave)
        val me = server.state().users[1]!!
        // Waits for the name, then reads the other fields from the same server user.
        waitFor("saved on the server") { me.full_name == "Alice N." }
        assertEquals("Now singing jazz.", me.bio)
        assertEquals(1, me.gender)
        // The birthday is passed as the failure message, so a wrong value shows in the report.
        assertTrue(me.birthday, me.birthday.startsWith("1995-05-17"))
        assertEquals(picked.image, me.avatar)
        waitFor("stored user") {
            // The saved user is also kept in preferences as JSON under current_user; parsing it
            // with Gson checks the local copy.
            Gson().fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java).fullName == "Alice N."
        }
    }

    @Test
    fun genderPickerMapsItemsToCodes() {
        signIn(1)
        val edit = Robolectric.buildActivity(ProfileEditActivity::class.java).setup().visible().get()
        // Opens the gender dialog once per item and reads the activity's gender after each pick:
        // items 0, 1 and 2 give codes 1, 2 and 0.
        val codes = (0..2).map { item ->
            click(edit, R.id.txtGender)
            pick(item)
            edit.gender
        }
        assertEquals(listOf(1, 2, 0), codes)
    }

    /** Profile → images: pick one from storage (uploaded), then select it and delete it. */
    @Test
    fun imagesScreenUploadsAPickedImageAndDeletesSelected() {
        val (main, profile) = openProfile()
        click(profile.requireView(), R.id.btnViewImage)
        val images = follow(main, ImageActivity::class.java)
        // Storage permissions are granted before the add, so the gallery option does not stop for
        // a permission request.
        shadowOf(images.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(images, R.id.btnAddImage)
        // The sheet's optionGallery starts a GET_CONTENT request for a result.
        click(ShadowDialog.getLatestDialog().window!!.decorView, R.id.optionGallery)
        val request = shadowOf(images).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // A real PNG from the stub server's media is copied into the cache, so the returned file
        // Uri points at readable bytes.
        val photo = File(images.cacheDir, "photo.png").apply { writeBytes(File("stubs/server/media/avatar.png").readBytes()) }
        // Delivers RESULT_OK with the file Uri to the pending request, which leads to the upload
        // awaited below.
        shadowOf(images).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        waitFor("uploaded") { server.state().images.values.any { it.user_id == 1 } }
        waitFor("grid shows it") { rows(images).size == 1 }
        // The first btnEdit click enters selection, the tap selects the image, and the second
        // click deletes what is selected.
        click(images, R.id.btnEdit)
        tap(rows(images).single().imageView)
        click(images, R.id.btnEdit)
        waitFor("deleted on the server") { server.state().images.values.none { it.user_id == 1 } }
    }

    @Test
    fun anImageTapOpensTheViewerWhenManaging() {
        addServerImage(901)
        signIn(1)
        // Built from createIntent alone, so a tap on an image opens the viewer instead of
        // returning the image.
        val images = Robolectric.buildActivity(ImageActivity::class.java, ImageActivity.createIntent(app)).setup().visible().get()
        waitFor("images") { rows(images).isNotEmpty() }
        // The dialog shown last before the tap, which may be null; a different dialog showing
        // afterwards is the viewer.
        val before = ShadowDialog.getLatestDialog()
        tap(rows(images).single().imageView)
        assertTrue(ShadowDialog.getLatestDialog() !== before && ShadowDialog.getLatestDialog().isShowing)
        // Unlike a pick from the edit screen, the images screen keeps running.
        assertTrue(!images.isFinishing)
    }

    /** Profile → images tab: the user's images from the server; a tap opens the viewer. */
    @Test
    fun profileImagesTabListsTheImagesAndOpensTheViewer() {
        addServerImage(902); addServerImage(903)
        val (main, profile) = openProfile()
        // Tab 3 of the profile's tabs brings up the images page.
        profile.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs)!!.getTabAt(3)!!.select()
        waitFor("images page") { main.supportFragmentManager.fragments.any { it is app.image.viewer.ImageFragment } }
        val page = main.supportFragmentManager.fragments.filterIsInstance<app.image.viewer.ImageFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitFor("two images") { Screens.rows<ImageItemBinding>(list).size == 2 }
        // The higher id comes first: 903, added after 902, heads the list.
        assertEquals(listOf(903, 902), Screens.rows<ImageItemBinding>(list).map { it.image!!.id })
        val before = ShadowDialog.getLatestDialog()
        tap(Screens.rows<ImageItemBinding>(list).first().imageView)
        assertTrue(ShadowDialog.getLatestDialog() !== before && ShadowDialog.getLatestDialog().isShowing)
    }
}
