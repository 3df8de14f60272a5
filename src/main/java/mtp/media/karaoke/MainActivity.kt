/*
 * Hosts the app's five main screens in a swipeable pager driven by a bottom navigation bar, and
 * mirrors the shared audio playlist's state into FeedViewModel. Menu taps only change the pager
 * page, and the pager's page-change callback is what checks the matching menu item, so both rely
 * on the same position order. The feed, notification and profile tabs first read the stored
 * current user and open a login dialog when none is saved. On creation the activity also builds a
 * device-registration map from location, Firebase token and device details, and may jump to a
 * screen named by a notification extra. The playlist listener is registered in onResume and
 * removed in onPause, and on each later resume the current track and play state are pushed into
 * the view model.
 */
package mtp.media.karaoke

import app.ui.navigation.NavigationHelper
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

import java.util.TimeZone

import j.a.attr.FeedViewModel
import app.storage.prefs.PrefsHolder
import app.cache.dao.getViewModel
import app.cache.dao.goToScreen
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.showToast
import app.extensions.toModel
import app.media.playback.TrackItem
import app.databinding.MainNavigationBinding
import app.util.DeviceUtils
import app.ui.base.BaseActivity
import app.callback.DismissListener
import app.ui.fragment.FragmentListAdapter
import app.ui.fragment.MediaPlaybackController
import app.explore.ExploreFragment
import app.feed.FeedFragment
import app.login.LoginFragment
import app.notification.ui.NotificationFragment
import app.profile.ui.ProfileFragment
import app.selrovex.SongFragment
import app.selrovex.SelrovexFragment
import kotlinx.coroutines.launch
import mtp.media.karaoke.data.model.Notification
import mtp.media.karaoke.data.model.User

class MainActivity: BaseActivity<MainNavigationBinding, FeedViewModel>(), LoginFragment.OnFragmentInteractionListener,
    ProfileFragment.ProfileListener, PlaylistListener<TrackItem> {

  companion object {

    /**
     * The notification travels as an extra under the key "notification", which onCreate reads back
     * with getParcelable; a null notification puts no usable value there, so onCreate skips the
     * jump.
     */
    fun createIntent(context: Context, notification: Notification?): Intent {
      return Intent(context, MainActivity::class.java).apply {
        putExtra("notification", notification)
      }
    }
  }

  /**
   * The index is the pager position the user tried to reach, so the login dialog knows which tab
   * was asked for.
   */
  private fun showLoginForm(index: Int) {
    LoginFragment.newInstance(index).show(supportFragmentManager, "LoginForm")
  }

  /**
   * Starts at 0, so the first back press is always more than five seconds after it and only shows
   * the toast.
   */
  private var lastBackPressTime: Long = 0
  /**
   * Assigned in onResume, which always runs before onPause reads it.
   */
  private lateinit var playlistManager: MediaPlaybackController
  /**
   * Stays false until the first onResume, so the state push there is skipped on the first resume
   * and done on every later one.
   */
  private var wasResumed: Boolean = false
  private var notification: mtp.media.karaoke.data.model.Notification? = null
  /**
   * Limits the transparent status bar call in onPageSelected to the first time the profile page is
   * shown.
   */
  private var profileLoaded = false
  /**
   * Holds the menu item checked last, so onPageSelected can uncheck it before checking the new
   * one.
   */
  private var selectedMenuItem: MenuItem? = null
  override fun getLayoutId(): Int {
    return R.layout.main_activity
  }

  /**
   * Created on first access, with no locking.
   */
  override val viewModel: FeedViewModel by lazy(LazyThreadSafetyMode.NONE) {
    getViewModel(FeedViewModel::class, null, null)
  }

  override fun onFragmentAction() {}
  /**
   * Lets the profile screen switch the pager to any page by position.
   */
  override fun onTabSelected(index: Int) {
    (findViewByIdCached<ViewPager>(R.id.viewpager_main))?.run {
      currentItem = index
    }
  }

  /**
   * Built when the activity is constructed, using its fragment manager; onCreate fills it and
   * attaches it to the pager.
   */
  private val fragmentAdapter: FragmentListAdapter = FragmentListAdapter(supportFragmentManager)

  // Selecting the tab that is already shown scrolls its list back to the top
  private val navigationListener = BottomNavigationView
      .OnNavigationItemSelectedListener {
        // Each branch either moves the pager to the tab's page or, if it is already shown, resets
        // that screen; for example, tapping explore while on page 1 scrolls the explore list to
        // position 0, and from page 2 it just sets page 1.
        when (it.itemId) {
          R.id.navigation_feed -> {
            // A missing or unparsable "current_user" entry is treated as not logged in.
            with(PrefsHolder.preferences.getString("current_user", null).toModel<User>()) {
              if (this != null) {
                (findViewByIdCached<ViewPager>(R.id.viewpager_main))?.run {
                  if (currentItem == 0) {
                    // Every tab fragment inside FeedFragment's pager that implements
                    // DismissListener gets onDismiss, which is how the feed is reset.
                    supportFragmentManager.fragments?.forEach { frag ->
                      if (frag is FeedFragment) {
                        frag.tabPagerAdapter?.run {
                          for (i in 0 until tabs.size) {
                            val child = getFragment(i)
                            if (child is DismissListener) {
                              child.onDismiss()
                            }
                          }
                        }
                      }
                    }
                  } else {
                    currentItem = 0
                  }
                }
              } else {
                showLoginForm(0)
              }
            }
          }
          // Explore and sing need no stored user.
          R.id.navigation_explore -> {
            with(this) {
              (findViewByIdCached<ViewPager>(R.id.viewpager_main))?.run {
                if (currentItem == 1) {
                  supportFragmentManager.fragments?.forEach { frag ->
                    if (frag is ExploreFragment) {
                      (frag.findCachedView(R.id.recycler_view) as RecyclerView?)?.run {
                        scrollToPosition(0)
                      }
                    }
                  }
                } else {
                  currentItem = 1
                }
              }
            }
          }
          R.id.navigation_notification -> {
            with(PrefsHolder.preferences.getString("current_user", null).toModel<User>()) {
              if (this != null) {
                (findViewByIdCached<ViewPager>(R.id.viewpager_main))?.run {
                  if (currentItem == 3) {
                    supportFragmentManager.fragments?.forEach { frag ->
                      if (frag is NotificationFragment) {
                        (frag.findCachedView(R.id.recycler_view) as RecyclerView).run {
                          scrollToPosition(0)
                        }
                      }
                    }
                  } else {
                    currentItem = 3
                  }
                }
              } else {
                showLoginForm(3)
              }
            }
          }
          // Profile has no reset; tapping it again just sets page 4 again.
          R.id.navigation_profile -> {
            with(PrefsHolder.preferences.getString("current_user", null).toModel<User>()) {
              if (this != null) {
                (findViewByIdCached<ViewPager>(R.id.viewpager_main))?.run {
                  currentItem = 4
                }
              } else {
                showLoginForm(4)
              }
            }
          }
          R.id.navigation_sing -> {
            with(this) {
              (findViewByIdCached<ViewPager>(R.id.viewpager_main))?.run {
                if (currentItem == 2) {
                  supportFragmentManager.fragments?.forEach { frag ->
                    if (frag is SongFragment) {
                      // The sing list is scrolled back only when SongFragment's pendingScroll is
                      // true.
                      if (frag.pendingScroll)
                        (frag.findCachedView(R.id.recycler_view) as RecyclerView?)?.run {
                          scrollToPosition(0)
                        }
                    }
                  }
                } else {
                  currentItem = 2
                }
              }
            }
          }
        }
        // Returning false keeps the bar from checking the tapped item itself; the item gets
        // checked only when onPageSelected runs, so a tap that opens the login dialog leaves the
        // old item checked.
        false
      }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Results go to every attached LoginFragment, so a login dialog started from here receives
    // them.
    supportFragmentManager.fragments?.forEach {
      if (it is LoginFragment) {
        it.onActivityResult(requestCode, resultCode, data)
      }
    }
  }

  // A second back press within five seconds closes the app
  override fun onBackPressed() {
    val currentTimeMillis = System.currentTimeMillis()
    // For example, presses at 10000 ms and 13000 ms are 3000 ms apart, not over 5000, so the
    // second closes the app. If the toast throws, the time is not stored and the next press shows
    // the toast again.
    if (currentTimeMillis - lastBackPressTime > 5000) {
      try {
        showToast(R.string.txt_cancel_app)
        lastBackPressTime = currentTimeMillis
      } catch (exception: Exception) {
      }
    } else {
      NavigationHelper.closeApp()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    makeStatusBarTransparent()

    (findViewByIdCached<ViewPager>(R.id.viewpager_main)).run {
      // With five pages, this limit keeps every page's fragment alive, so the fragment-manager
      // scans in the navigation listener can find them.
      offscreenPageLimit = 5
    }

    (findViewByIdCached<BottomNavigationView>(R.id.navigation)).run {
      setOnNavigationItemSelectedListener(navigationListener)
    }

    (findViewByIdCached<ViewPager>(R.id.viewpager_main)).run {
      addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
          // On the first selection nothing has been stored yet, so item 0 is unchecked instead.
          if (selectedMenuItem != null) {
            selectedMenuItem?.isChecked = false
          } else {
            findViewByIdCached<BottomNavigationView>(R.id.navigation)?.menu?.getItem(0)?.isChecked =
                false
          }
          findViewByIdCached<BottomNavigationView>(R.id.navigation)?.menu?.getItem(position)?.isChecked =
              true
          selectedMenuItem = findViewByIdCached<BottomNavigationView>(R.id.navigation)?.menu?.getItem(
              position
          )
          // Page 4 is the profile screen.
          if (position == 4 && !profileLoaded) {
            profileLoaded = true
            makeStatusBarTransparent(true)
          }
        }

        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int
        ) {
        }
      })
    }

    (findViewByIdCached<ViewPager>(R.id.viewpager_main)).run {
      // The order added here fixes the page indices the navigation listener relies on: feed 0,
      // explore 1, selrovex 2, notifications 3, profile 4. The bottom menu items must be in the
      // same order, because onPageSelected checks menu item by page position.
      fragmentAdapter.addFragment(FeedFragment(), "")
      fragmentAdapter.addFragment(ExploreFragment(), "")
      fragmentAdapter.addFragment(SelrovexFragment(), "")
      fragmentAdapter.addFragment(NotificationFragment(), "")
      fragmentAdapter.addFragment(ProfileFragment(), "")
      // The adapter is attached only after all five fragments are added, so the pager sees the
      // full count.
      adapter = fragmentAdapter
      // The app opens on the selrovex page.
      currentItem = 2
    }

    val params = hashMapOf<String, String>()
    // Both permissions are needed. With no last GPS fix, lat and long are left out.
    if (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    ) {
      val mLocationManager =
        getSystemService(Context.LOCATION_SERVICE) as LocationManager
      // Only the GPS provider's last fix is read; no new location is requested.
      val mLastLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
      if (mLastLocation != null) {
        params["lat"] = mLastLocation.latitude.toString()
        params["long"] = mLastLocation.longitude.toString()
      }
    }
    FirebaseApp.initializeApp(this)
    // Everything after this point runs when the token request finishes. lat and long were already
    // added, so they are in the same map.
    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
      if (task.isSuccessful) {
        // A failed token request leaves out fcm_token, but the device is still registered.
        params["fcm_token"] = task.result.toString()
      }
      // Device details sent along with the push token
      params["os"] = "2"
      // Called before getUniqueId below reads a value from DeviceUtils.
      DeviceUtils.init()
      params["os_version"] = Build.VERSION.RELEASE
      params["app_version"] = "2.0.8"
      params["device_name"] = "${Build.MANUFACTURER} ${Build.MODEL}"
      params["unique_id"] = DeviceUtils.getUniqueId(applicationContext)
      params["timezone"] = TimeZone.getDefault().id
      // Read from the system resources, so the values are the whole display's pixel size, not this
      // window's.
      params["screen_width"] = Resources.getSystem().displayMetrics.widthPixels.toString()
      params["screen_height"] = Resources.getSystem().displayMetrics.heightPixels.toString()
      params["brand"] = Build.MANUFACTURER
      // Registration runs in the view model's scope, so it is cancelled if that view model is
      // cleared.
      viewModel.viewModelScope.launch {
        viewModel.registerDevice(params)
      }
    }

    // The notification is kept in a field and used to work out a target screen from its type and
    // content ids.
    intent.extras?.getParcelable<Notification>("notification")?.run {
      notification = this
      // goToScreen may return null, and then no screen is opened.
      goToScreen(this@run.type, this@run.contentId, this@run.subContentId)?.run {
        startActivityWithAnimation(this)
      }
    }
  }

  override fun onPause() {
    super.onPause()
    // While paused the activity gets no playlist updates, which is why onResume pushes the current
    // state again.
    playlistManager.unRegisterPlaylistListener(this)
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    supportFragmentManager.fragments?.forEach {
      if (it is FeedFragment) {
        it.onRequestPermissionsResult(requestCode, permissions, grantResults)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // The application's component is used as the shared playback controller.
    playlistManager = (applicationContext as MainApplication).component
    playlistManager.registerPlaylistListener(this)

    if (wasResumed) {
      // Catches the view model up on changes missed while the listener was unregistered.
      onPlaybackStateChanged(playlistManager.currentPlaybackState)
      onPlaylistItemChanged(playlistManager.currentItem as TrackItem?, playlistManager.isNextAvailable, playlistManager.isPreviousAvailable)
    } else {
      wasResumed = true
    }
  }

  override fun onPlaylistItemChanged(currentItem: TrackItem?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
    // With no current item, or no id, the track id becomes 0.
    viewModel.currentTrackId.setValue(currentItem?.data?.id?.toInt() ?: 0)
    return true
  }

  override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
    // Any state other than PLAYING, such as paused, sets isPlaying to false.
    viewModel.isPlaying.setValue(playbackState == PlaybackState.PLAYING)
    return true
  }

  /**
   * Maps view ids to views found once, so repeated lookups in the listeners skip findViewById.
   */
  private var viewCache: HashMap<Int, View?>? = null

  fun <T : View?> findViewByIdCached(@IdRes ids: Int): T {
    // The map is created on the first lookup.
    if (viewCache == null) {
      viewCache = hashMapOf()
    }
    var view = viewCache?.get(ids)
    // A null result is stored too, but it still fails this check, so an id with no view is looked
    // up again on every call.
    if(view == null) {
      view = findViewById(ids)
      viewCache?.put(ids, view)
    }
    // The cast is unchecked; the caller's type parameter decides what the view is taken to be.
    return view as T
  }
}
