/*
 * Shows the user's draft recordings in a refreshable list and opens a chosen draft in
 * ProcessActivity. Row clicks and more-button clicks go to two DraftMenuHandler instances made
 * with 0 and 1. A refresh reloads page 1, and an empty result shows a status message.
 */
package app.profile.draft

import androidx.databinding.ViewDataBinding
import app.cache.dao.getViewModel
import app.cache.dao.show
import app.cache.entity.RecordingEntity
import app.databinding.RefreshListBinding3
import app.ui.base.BaseListAdapter
import app.ui.base.BaseLoadMoreRefreshListFragment
import app.callback.RefreshListener
import mtp.media.karaoke.R
import mtp.media.karaoke.ui.screen.process.ProcessActivity
import mtp.media.karaoke.ui.widgets.BackgroundMessageView
import unnamed.DraftMenuHandler

class DraftFragment : BaseLoadMoreRefreshListFragment<RefreshListBinding3, DraftViewModel, RecordingEntity>(),
    RefreshListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val layoutId: Int get() = R.layout.draft_fragment

    /**
     * Built without synchronization, so only one thread should touch it.
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel(DraftViewModel::class) }

    private val adapter by lazy {
        DraftAdapter(
            itemClickListener = DraftMenuHandler(DEFAULT_VALUE, this),
            moreClickListener = DraftMenuHandler(DEFAULT_VALUE + 1, this)
        )
    }

    override fun onRefresh() {
        viewModel.loadPage(1)
    }

    override fun onEmpty() {
        // Skipped when the view is null.
        view?.findViewById<BackgroundMessageView>(R.id.statusView)?.show()

        view?.findViewById<BackgroundMessageView>(R.id.statusView)
            ?.showMessage(R.drawable.ic_no_song, R.string.message_draft_empty, null)
    }

    /**
     * Returns the same lazy adapter on every call, so callers such as DeleteDraftFilesAction
     * update the list that is on screen.
     */
    override fun createAdapter(): BaseListAdapter<RecordingEntity, out ViewDataBinding> = adapter


    fun openDraft(draft: RecordingEntity) {
        // toString turns a null filename or folderName into the text "null". A null id becomes 0L,
        // and a null duration becomes 0.
        navigateTo(
            ProcessActivity.createIntent(
                requireContext(),
                draft.filename.toString(),
                draft.folderName.toString(),
                draft.id ?: 0L,
                true,
                draft.rhythm,
                draft.tone,
                draft.duration ?: DEFAULT_VALUE,
                draft.type,
                draft.format,
                draft.videoRatio
            )
        )
    }
}
