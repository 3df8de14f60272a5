/*
 * Reports the outcome of the Facebook share dialog: success records the share and shows a toast,
 * cancel shows a toast, and an error shows the exception's message.
 */
package app.share

import app.cache.dao.showToast
import app.cache.dao.showToastText
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import mtp.media.karaoke.R

class FacebookShareListener(private val fragment: ShareFragment) : FacebookCallback<Sharer.Result> {
    override fun onSuccess(result: Sharer.Result?) {
        // Share type 1 is the same id as the Facebook entry in ShareViewModel.loadShares.
        fragment.viewModel.share(fragment.recordingId, "r", 1)
        fragment.activity.showToast(R.string.msg_share_success)
    }

    override fun onCancel() {
        fragment.activity.showToast(R.string.msg_share_canceled)
    }

    override fun onError(error: FacebookException) {
        fragment.activity.showToastText(error.message.toString())
    }

}
