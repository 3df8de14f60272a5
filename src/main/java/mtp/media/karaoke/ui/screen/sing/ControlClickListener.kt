/*
 * Handles clicks on the sing screen, choosing one of five actions by the kind given at
 * construction and always treating target as a SingActivity. Kinds 0 and 1 open the effect and
 * volume dialogs, kinds 2 and 3 hide or toggle the loop-back panel, and kind 4 turns the camera
 * preview on or off. Kind 4 reads and writes the activity's cameraReady, cameraFragment and
 * cameraPermissionPending fields. Any other kind throws NullPointerException, and a target that is
 * not a SingActivity fails the cast.
 */
package mtp.media.karaoke.ui.screen.sing

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import app.background.EffectFragment
import app.background.VolumeFragment
import app.cache.dao.hide
import app.cache.dao.setMargin
import app.cache.dao.show

import mtp.media.karaoke.R

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

internal class ControlClickListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The activity's current tone is passed in, so the effect dialog opens at the tone
            // already in use.
            0 -> (target as SingActivity).let { activity ->
                EffectFragment
                    .newInstance(
                        isSing = true,
                        currentTone = activity.tone,
                    )
                    .show(activity.supportFragmentManager, "EffectForm")
            }

            1 -> {
                val fragment = VolumeFragment()
                // The arguments are attached before show(), so the fragment can read is_sing once
                // it is created.
                Bundle().apply {
                    putBoolean("is_sing", true)
                    fragment.arguments = this
                }
                fragment.show((target as SingActivity).supportFragmentManager, "VolumeForm")
            }

            2 -> (target as SingActivity).findViewById<LinearLayout>(R.id.layoutLoopBack)!!.hide()

            3 -> (target as SingActivity).findViewById<LinearLayout>(R.id.layoutLoopBack)!!.apply {
                // This uses INVISIBLE, which keeps the panel's layout space. Any state other than
                // VISIBLE, including whatever hide() left from kind 2, becomes VISIBLE.
                if (visibility == View.VISIBLE) {
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.VISIBLE
                }
            }

            4 -> (target as SingActivity).let { activity ->
                if (activity.cameraReady) {
                    // If no fragment carries this tag, nothing is changed, and cameraReady stays
                    // true.
                    val fragment = activity.supportFragmentManager.findFragmentByTag("fragment_camera")
                    if (fragment != null) {
                        activity.supportFragmentManager.beginTransaction().apply {
                            remove(fragment)
                            commit()
                        }
                        activity.cameraFragment = null
                        activity.cameraReady = false
                        activity.findViewById<ImageView>(R.id.icCameraSwitch)!!.hide()
                        activity.findViewById<ImageView>(R.id.btnShowCamera)!!.setImageResource(R.drawable.ic_camera_mv)
                    }
                    Unit
                } else {
                    val permissions = arrayOf(Manifest.permission.CAMERA)
                    var granted = true
                    // The loop stops at the first permission that is not granted and asks for the
                    // whole array once, with request code 1.
                    for (permission in permissions) {
                        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                            granted = false
                            ActivityCompat.requestPermissions(activity, permissions, 1)
                            break
                        }
                    }
                    if (granted) {
                        // The container is placed using the current measured heights of the player
                        // and of the bottom layout. Both heights read as 0 if those views have not
                        // been laid out yet.
                        activity.findViewById<FrameLayout>(R.id.fragment_camera_container)!!.setMargin(
                            activity.findViewById<YouTubePlayerView>(R.id.youTubePlayerView)!!.height,
                            0,
                            activity.findViewById<RelativeLayout>(R.id.linearLayout)!!.height,
                            0,
                        )
                        activity.attachCameraFragment()
                        activity.findViewById<ImageView>(R.id.icCameraSwitch)!!.show()
                        activity.findViewById<ImageView>(R.id.btnShowCamera)!!.setImageResource(R.drawable.ic_camera_mv_none)
                    } else {
                        // Nothing is attached on this click; the flag only records that the camera
                        // permission was requested.
                        activity.cameraPermissionPending = true
                    }
                    Unit
                }
            }

            else -> throw NullPointerException()
        }
    }
}
