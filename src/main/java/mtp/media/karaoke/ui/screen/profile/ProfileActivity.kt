/*
 * Shows one user's profile by hosting a ProfileFragment in its own activity. Callers build the
 * intent with createIntent, onCreate reads the same "user_view_id" extra to find or create the
 * fragment, and the fragment closes the screen through onFragmentAction.
 */
package mtp.media.karaoke.ui.screen.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.cache.dao.makeStatusBarTransparent
import app.profile.ui.ProfileFragment
import mtp.media.karaoke.R

class ProfileActivity : AppCompatActivity(), ProfileFragment.ProfileListener {


    companion object ProfileLauncher{
        /**
         * Callers should go through this so the extra key matches the one onCreate reads.
         */
        fun createIntent(context: Context,userViewId:Int): Intent {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.putExtra("user_view_id", userViewId)
            return intent
        }
    }


    var fragment: ProfileFragment? = null

    override fun onFragmentAction() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun finish() {
        super.finish()

        // Runs after super.finish so this slide replaces the default closing animation.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_activity)
        makeStatusBarTransparent()
        // A missing extra falls back to 0, which then shows up in the tag as "ProfileFragment_0".
        val userViewId = intent.getIntExtra("user_view_id",0)
        // Reuses a fragment already restored under the same tag, e.g. "ProfileFragment_42" for id
        // 42, instead of adding a second one.
        fragment = supportFragmentManager.findFragmentByTag("ProfileFragment_${userViewId}") as ProfileFragment?
        if (fragment == null) {
            val bundle = Bundle()
            bundle.putBoolean("viewer",true)
            bundle.putInt("user_view_id",userViewId)
            fragment = ProfileFragment().apply {
                arguments = bundle
            }
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment!!,"ProfileFragment_${userViewId}")
        transaction.commit()
    }
}
