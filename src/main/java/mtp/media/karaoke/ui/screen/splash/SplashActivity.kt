/*
 * Turns the launch intent's extras into a Notification, which may be null, hands it to
 * MainActivity, and closes itself right away.
 */
package mtp.media.karaoke.ui.screen.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import mtp.media.karaoke.MainActivity
import mtp.media.karaoke.data.model.Notification

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val notification = try {
            val extras = intent.extras
            extras?.let {
                Notification(
                    0,
                    0,
                    type = extras.get("type").toString(),
                    contentId = extras.get("content_id").toString().toIntOrNull() ?: 0,
                    subContentId = extras.get("sub_content_id").toString().toIntOrNull() ?: 0,
                    createdAt = "",
                    isRead = 0,
                )
            }
        } catch (e: Exception) {
            // Any exception while reading extras drops the notification, so MainActivity still
            // opens, just without one.
            null
        }

        startActivity(MainActivity.createIntent(this, notification))
        // Finishing here takes the splash screen off the back stack.
        finish()
    }
}
