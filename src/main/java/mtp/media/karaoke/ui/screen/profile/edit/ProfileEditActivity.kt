/*
 * Edits the signed-in user's full name, bio, birthday, gender and avatar. Birthday, gender and
 * avatar start from the stored user and are then changed by the view model's user LiveData, the
 * date and gender pickers, and image events that EventBus delivers after ImageActivity. Saving
 * packs them with the two text fields into a map, sends it through getRefreshDetailCoroutine and
 * observes otherUser for the result. EventBus registration happens in onStart and is undone in
 * onDestroy.
 */
package mtp.media.karaoke.ui.screen.profile.edit

import android.app.DatePickerDialog
import android.util.Log
import android.view.MenuItem
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import app.cache.dao.dateInFormat
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.hideKeyboard
import app.cache.dao.loadImage
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setMarginTop
import app.cache.dao.setSingleClick
import app.media.playback.UserPrefs
import app.storage.prefs.PrefsHolder
import app.databinding.EditProfileBinding
import app.ui.base.BaseActivity
import app.state.ImageList
import app.profile.ui.ProfileViewModel
import app.profile.ui.getRefreshDetailCoroutine
import kotlinx.coroutines.launch
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.User
import mtp.media.karaoke.ui.screen.image.ImageActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar

class ProfileEditActivity : BaseActivity<EditProfileBinding, ProfileViewModel>() {
    companion object ProfileEditActivityCompanion

    override fun getLayoutId() = R.layout.profile_edit_activity
    override val viewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel(ProfileViewModel::class) }

    val dateFormat = "dd MMMM, yyyy"
    /**
     * Both are assigned in onCreate before any click handler is set, so the handlers never read
     * them uninitialized.
     */
    lateinit var cal: Calendar
    lateinit var dateSetListener: DatePickerDialog.OnDateSetListener
    /**
     * Read when the activity object is built, before onCreate; with no stored user, avatar and
     * birthday are null and gender is 0.
     */
    var avatarUrl: String? = UserPrefs.getCurrentUser()?.avatar
    var birthday: String? = UserPrefs.getCurrentUser()?.birthday
    var gender: Int = UserPrefs.getCurrentUser()?.gender ?: 0

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar!!.setMarginTop(getStatusBarHeight())
        setSupportActionBar(findViewById(R.id.toolbar))
        // Show the Up button in the action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        viewModel.getCurrentUser()
        // Each new user value overwrites birthday and gender, whatever they hold at that moment.
        viewModel.user.observe(this) {
            birthday = it.birthday
            gender = it.gender
        }
        this.cal = Calendar.getInstance()
        this.dateSetListener = BirthdayPickerListener(this)

        findViewById<LinearLayout>(R.id.rootView)!!.setSingleClick {
            hideKeyboard()
        }

        findViewById<TextView>(R.id.txtId)!!.setSingleClick {
            hideKeyboard()
        }

        findViewById<TextView>(R.id.txtBirthday)!!.setSingleClick {
            // The stored birthday is parsed with the "yyyy-MM-dd HH:mm:ss" pattern; when the
            // result is null, cal keeps the time it already had.
            var date = viewModel.user.value?.birthday?.dateInFormat("yyyy-MM-dd HH:mm:ss")
            if (date != null) {
                cal.timeInMillis = date.time
            }
            val datePickerDialog = DatePickerDialog(
                this, dateSetListener,
                // open at the stored birthday, or today's date if there is none
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            )
            // show maximum date as today date
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            datePickerDialog.show()
            hideKeyboard()
        }

        findViewById<TextView>(R.id.txtGender)!!.setSingleClick {
            hideKeyboard()
            // The array order fixes the index the dialog reports to GenderPickerListener: 0 male,
            // 1 female, 2 secret.
            val gender_options = arrayOf(
                getString(R.string.text_gender_male),
                getString(R.string.text_gender_female),
                getString(R.string.text_gender_secret)
            )

            var builder = AlertDialog.Builder(this)
            builder.setCancelable(true)
            builder.setItems(gender_options, GenderPickerListener(this))

            val alert = builder.create()
            alert.show()
        }

        findViewById<AppCompatImageView>(R.id.imgAvatar)!!.setSingleClick {
            hideKeyboard()
            startActivityWithAnimation(
                ImageActivity.createIntent(this, isAvatar = true)
            )
        }

        findViewById<TextView>(R.id.btnSave)!!.setSingleClick {
            hideKeyboard()
            // Birthday and avatar are sent only when not null, full_name and bio are always sent,
            // possibly empty, and gender goes as text, e.g. 1 becomes "1".
            val hashMap: HashMap<String, String> = HashMap()
            hashMap["full_name"] = findViewById<EditText>(R.id.editFullName)!!.getText().toString()
            birthday?.let { hashMap["birthday"] = it }
            avatarUrl?.let { hashMap["avatar"] = it }
            hashMap["gender"] = gender.toString()
            hashMap["bio"] = findViewById<EditText>(R.id.editBio)!!.getText().toString()
            Log.d("ProfileEditActivity", hashMap.toString())
            // the signed-in user is kept as JSON in the preferences
            val user = Gson().fromJson(PrefsHolder.preferences.getString("current_user", null), User::class.java)
            // With no stored JSON, Gson yields null and the request is sent with id 0.
            var userId = user?.id ?: 0
            // The request runs in the view model's scope rather than being tied to this click
            // handler.
            viewModel.viewModelScope.launch { viewModel.getRefreshDetailCoroutine(userId, hashMap) }
            // The observer is bound to this activity's lifecycle; any earlier one is removed so only
            // one stays.
            viewModel.otherUser.removeObservers(this)
            viewModel.otherUser.observe(
                this,
                CurrentUserObserver(this)
            )
        }
    }

    private fun hideKeyboard() {
        findViewById<LinearLayout>(R.id.rootView)!!.hideKeyboard()
    }

    override fun onDestroy() {
        // Registration ends here rather than in onStop, so events that arrive after onStop still
        // reach onImageEvent.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onImageEvent(event: ImageList) {
        // Only the first image is used; an empty list leaves the avatar unchanged.
        if (event.images.isNotEmpty()) {
            avatarUrl = event.images[0].image
            findViewById<AppCompatImageView>(R.id.imgAvatar)!!.loadImage(avatarUrl, circleCrop = true, centerCrop = true)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // This ID represents the Home or Up button. In the case of this
                // activity, the Up button is shown.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Guards against registering twice when onStart runs again, for example on returning from
        // ImageActivity, because EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
