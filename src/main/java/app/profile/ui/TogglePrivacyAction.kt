/*
 * Toggles a recording's privacy from the bottom sheet. It flips the value, relabels txtPrivacy and
 * sends the new value through updateRecording. It then copies the value into the cached item with
 * the same id, redraws that row shortly after, shows the caller's message and closes the sheet.
 */
package app.profile.ui

import android.view.View
import android.widget.TextView
import app.cache.dao.showToastText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.android.material.bottomsheet.BottomSheetDialog
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Recording

class TogglePrivacyAction(
    private val profileRecordingFragment: ProfileRecordingFragment,
    private val recording: Recording,
    private val view: View,
    private val message: String,
    private val dialog: BottomSheetDialog
) :
    () -> Unit {

    override fun invoke() {
        // The request carries only the privacy key, with the value "0" or "1".
        val map = HashMap<String, String>()
        // Only 1 counts as private; any other value becomes 1.
        if (recording.privacy == 1) {
            recording.privacy = 0
            map["privacy"] = recording.privacy.toString()
            view.findViewById<TextView>(R.id.txtPrivacy)!!.text =
                profileRecordingFragment.getString(R.string.text_menu_none_privacy)
        } else {
            recording.privacy = 1
            map["privacy"] = recording.privacy.toString()
            view.findViewById<TextView>(R.id.txtPrivacy)!!.text =
                profileRecordingFragment.getString(R.string.text_menu_privacy)

        }
        val viewModel = profileRecordingFragment.viewModel
        viewModel.updateRecording(recording.id, map)
        val id = recording.id
        val list = viewModel.items.value
        // Index of the first cached item with this id; it stays -1 when the list is null or has no
        // match.
        var index = -1
        if (list != null) for (i in list.indices) {
            if (id == list[i].id) {
                index = i
                break
            }
        }
        viewModel.items.value?.get(index)?.privacy = recording.privacy
        // The row is redrawn 100 ms later on the main thread, at the index found above.
        GlobalScope.launch(Dispatchers.Main) {
            delay(100)
            profileRecordingFragment.createAdapter().notifyItemChanged(index)
        }
        // The message is shown right away, without waiting on updateRecording.
        profileRecordingFragment.activity?.showToastText(message)
        dialog.dismiss()
    }
}
