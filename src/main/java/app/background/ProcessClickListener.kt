/*
 * Sends every click on the attached view to the activity's togglePlayPause.
 */
package app.background

import android.view.View
import mtp.media.karaoke.ui.screen.process.ProcessActivity

class ProcessClickListener(val activity: ProcessActivity) : View.OnClickListener {
  override fun onClick(view: View?) {
    activity.togglePlayPause()
  }
}
