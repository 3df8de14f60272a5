/*
 * Opens the report-violation page for the profile's user in a WebViewActivity, then closes the
 * bottom sheet. The URL's query carries the stored access token decoded from JSON, the user's id
 * as content_id, a fixed content_type, and the device language and region.
 */
package app.profile.ui

import app.storage.prefs.PrefsHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.util.StringHelper
import app.util.DeviceUtils
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.webview.WebViewActivity

class ReportViolationAction(
    val owner: ProfileFragment,
    val dialog: BottomSheetDialog
) : () -> Unit {

    override fun invoke() {
        val v = StringBuilder("https://www.singalong.example/report-violation?token=")
        val prefs = PrefsHolder.preferences
        v.append(StringHelper.fromJson(prefs.getString("access_token", null), String::class.java) as String?)
        v.append("&content_id=")
        val value = owner.viewModel.user.value
        // StringBuilder appends a null id as the text "null".
        v.append(value?.id)
        v.append("&content_type=r&lang=")
        val deviceUtils = DeviceUtils.DeviceInfo
        v.append(deviceUtils.getLanguage())
        v.append("&region=")
        v.append(deviceUtils.getRegion())
        val url = v.toString()
        val requireContext = owner.requireContext()
        val string = owner.getString(R.string.title_report_violation)
        owner.navigateTo(WebViewActivity.createIntent(requireContext, string, url))
        dialog.dismiss()
    }
}
