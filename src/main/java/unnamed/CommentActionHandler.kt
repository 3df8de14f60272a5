/*
 * Runs one comment menu action, chosen by actionId, when invoked as a no-argument function, and
 * dismisses the bottom sheet after each handled action. Action 0 forwards the comment to the
 * fragment's listener, 1 opens a report page in a web view, 2 copies the message text to the
 * clipboard, and 3 deletes the comment and refreshes the shown list. Any other id throws.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.comment.CommentFragment
import app.storage.prefs.PrefsHolder
import app.util.DeviceUtils.DeviceInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.GsonBuilder
import mtp.media.karaoke.R
import mtp.media.karaoke.data.model.Comment
import mtp.media.karaoke.ui.screen.webview.WebViewActivity

class CommentActionHandler(
    private val actionId: Int,
    private val host: CommentFragment,
    private val target: Comment,
    private val dialog: BottomSheetDialog
) : () -> Unit
{
    override fun invoke() {
        when (actionId) {
            0 -> {
                host.listener?.onCommentClick(target)
                dialog.dismiss()
            }
            1 -> {
                // The saved access token is stored as JSON, so Gson decodes it back to a plain
                // string before it is placed in the query.
                val url = StringBuilder()
                    .append("https://www.karaoke-app.example/report-violation")
                    .append("?token=${GsonBuilder().create().fromJson(PrefsHolder.preferences.getString("access_token", null), String::class.java)}")
                    .append("&content_id=${target.id}")
                    .append("&content_type=c")
                    .append("&lang=${DeviceInfo.getLanguage()}")
                    .append("&region=${DeviceInfo.getRegion()}")
                    .toString()

                val title = host.getString(R.string.title_report_violation)
                val intent = WebViewActivity.createIntent(
                    host.requireContext(),
                    title,
                    url
                )
                host.startActivity(intent)
                dialog.dismiss()
            }
            2 -> {
                val clipboard = host.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, target.message)
                clipboard.setPrimaryClip(clip)
                dialog.dismiss()
            }
            3 -> {
                val viewModel = host.viewModel
                val commentId = target.id
                viewModel.deleteComment(commentId)
                // Besides asking the view model to delete, the comment is removed from the current
                // list, and that same list is resubmitted so the screen updates at once.
                host.viewModel.items.value?.remove(target)
                host.createAdapter().submitList(host.viewModel.items.value)
                dialog.dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
