/*
 * Lists the user's tasks and handles their rewards. onCreate restores the cached user from the
 * "current_user" preference. It then watches collectedReward to show a popup and to add the
 * granted amounts to that cached user. It also fills the list and starts preloading a rewarded ad.
 * The adapter's click lambda either asks the view model to collect a reward or plays the preloaded
 * ad for type 11 tasks. rewardedAd is shared between the ad load callback and the click handler,
 * and null means no ad is ready.
 */
package mtp.media.karaoke.ui.screen.profile.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileAppBarBinding
import app.ui.base.BaseActivity
import app.profile.ui.ProfileViewModel
import app.cache.dao.getStatusBarHeight
import app.cache.dao.getViewModel
import app.cache.dao.makeStatusBarTransparent
import app.cache.dao.setMarginTop
import app.cache.dao.show
import app.cache.dao.showToast
import app.storage.prefs.PrefsHolder
import app.store.config.StoreConfig
import app.common.dialog.PopupDialog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.CheckInMode
import mtp.media.karaoke.data.model.User

class TaskActivity : BaseActivity<ProfileAppBarBinding, ProfileViewModel>() {

    override fun getLayoutId(): Int = R.layout.task_activity

    override val viewModel : ProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(ProfileViewModel::class, null, null)
    }

    /**
     * This is set in onAdLoaded and cleared in onAdFailedToLoad. The click handler checks it to
     * choose between showing the ad and showing a toast.
     */
    var rewardedAd: RewardedAd? = null
    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics : FirebaseAnalytics

    /**
     * The lambda runs on item clicks, after onCreate, so its first access to the lazy viewModel
     * comes after setup. Inside it, this is the activity and is passed on to collectReward.
     */
    var adapter = TaskAdapter {item->
        // Collect the task's reward
        if (item.log?.status == 0) {
            // Status is set to 1 locally before the request. A second tap on the same item
            // therefore falls into the else branch instead of requesting again.
            item.log?.status = 1
            viewModel.collectReward(item.id, this)
        } else {
            // Rewarded-video task: show the ad
            if (item.type == 11) {
                // With goal 3, a finishedCount of 2 shows the ad. A finishedCount of 3 does
                // nothing, not even a toast.
                if (item.finishedCount < item.goal) {
                    if (rewardedAd != null) {
                        rewardedAd?.show(this@TaskActivity, RewardEarnedListener(this@TaskActivity))
                        rewardedAd?.fullScreenContentCallback = AdFullScreenCallback(this@TaskActivity)
                    } else {
                        showToast(R.string.msg_reward_video_not_ready)
                    }
                }
            }
        }
    }

    var day1To7 = listOf(1,2,3,4,5,6,7)
    var day8To14 = listOf(8,9,10,11,12,13,14)
    var day15To21 = listOf(15, 16, 17, 18, 19, 20, 21)
    var day22To28 = listOf(22, 23, 24, 25, 26, 27, 28)
    val checkInModes = ArrayList<CheckInMode>()

    fun loadRewardedAd(){
        // MobileAds.setRequestConfiguration applies process-wide, so later ad requests anywhere in
        // the app use this configuration too.
        val testDeviceIds: List<String>? = StoreConfig.blankList
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build()
        MobileAds.setRequestConfiguration(configuration)
        val adRequest = AdRequest.Builder().build()
        // Loading is asynchronous, and the outcome arrives only through the callback below.
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, object : RewardedAdLoadCallback(){
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                // Clearing the reference makes later taps on ad tasks show the not-ready toast.
                rewardedAd = null
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                super.onAdLoaded(rewardedAd)
                // The qualified this is needed because the parameter shadows the property of the
                // same name.
                this@TaskActivity.rewardedAd = rewardedAd
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeStatusBarTransparent()
        val statusBarHeight = getStatusBarHeight()

        val appBarLayout = findViewById<AppBarLayout>(R.id.appBar)
        appBarLayout!!.setMarginTop(statusBarHeight)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.txt_task)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // If the key is absent, getString returns null and Gson.fromJson returns null. The user
        // then starts out null.
        viewModel.user.value = Gson().fromJson(
            PrefsHolder.preferences.getString("current_user", null), User::class.java
        )
        viewModel.user.observe(this) { user ->
            binding.invalidateAll()
        }

        viewModel.collectedReward.observe(this) {
            // Only status 201 counts as a successful collection. Any other status is ignored
            // without feedback.
            if (it.status == 201) {
                // The task list is reloaded so the collected item's new state comes from the view
                // model.
                viewModel.loadTasks()
                val context = this
                val title = context.getString(R.string.text_great)
                val message = context.getString(R.string.message_collected_reward)
                val coin = it.coins
                val exp = it.exps
                val diamond = it.diamonds
                val layout = LayoutInflater.from(context)
                    .inflate(R.layout.layout_popup_diamond_coin_exp, null, false) as LinearLayout
                layout.findViewById<TextView>(R.id.message)!!.text = message
                // Each icon and amount pair is shown only for a positive amount. For example,
                // coins 50, exps 0 and diamonds 2 reveal the coin and diamond rows with values
                // formatted through txt_plus_item.
                if (coin > 0) {
                    layout.findViewById<ImageView>(R.id.iconCoin)!!.show()
                    layout.findViewById<TextView>(R.id.coins)!!.show()
                    layout.findViewById<TextView>(R.id.coins)!!.text =
                        String.format(context.getString(R.string.txt_plus_item), coin.toString())
                }
                if (exp > 0) {
                    layout.findViewById<ImageView>(R.id.iconExp)!!.show()
                    layout.findViewById<TextView>(R.id.exp)!!.show()
                    layout.findViewById<TextView>(R.id.exp)!!.text =
                        String.format(context.getString(R.string.txt_plus_item), exp.toString())
                }
                if (diamond > 0) {
                    layout.findViewById<ImageView>(R.id.iconDiamond)!!.show()
                    layout.findViewById<TextView>(R.id.diamonds)!!.show()
                    layout.findViewById<TextView>(R.id.diamonds)!!.text =
                        String.format(context.getString(R.string.txt_plus_item), diamond.toString())
                }
                val dialog = PopupDialog(context, 4)
                dialog.setTitleText(title)
                dialog.setIconDrawable(
                    dialog.context.resources.getDrawable(R.drawable.ic_checkin_success, context.theme)
                )
                dialog.setPositiveButtonText(context.getString(R.string.ok))
                dialog.setCustomView(layout)
                dialog.setPositiveButtonBackground(
                    dialog.context.resources.getDrawable(R.drawable.bg_button_basic_corners, context.theme)
                )
                dialog.show()
                // The granted amounts are added to the cached user and written back under the same
                // "current_user" key read in onCreate, so the next launch starts with the new
                // totals. If the user is null, nothing is stored.
                viewModel.user.value?.let { user ->
                    user.coins += it.coins
                    user.exps += it.exps
                    user.diamonds += it.diamonds
                    val json = GsonBuilder().create().toJson(user)
                    // apply() writes to disk in the background and does not report failures.
                    PrefsHolder.preferences.edit().putString("current_user", json).apply()
                    binding.invalidateAll()
                }
            }
        }

        // Tasks are requested before the observer is attached. LiveData still delivers its latest
        // value once observation starts.
        viewModel.loadTasks()
        findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        // The adapter is set only when none is attached, so an existing adapter is not replaced.
        if (findViewById<RecyclerView>(R.id.recycler_view)?.adapter == null) {
            findViewById<RecyclerView>(R.id.recycler_view)?.adapter = adapter
        }
        viewModel.tasks.observe(this, TaskListObserver(this))
        // The ad is loaded last. A tap on an ad task shows the ad only once loading has finished,
        // and otherwise shows the toast.
        loadRewardedAd()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up button behaves like back, and returning true consumes the event.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

    }
}
